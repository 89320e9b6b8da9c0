package com.edu.myacademybd.model.chapter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, so instances can be written with Java serialization.
 */
public class SubTopic implements Serializable {

    @SerializedName("sub_topic_title")
    @Expose
    private String subTopicTitle;
    @SerializedName("sub_topic")
    @Expose
    private String subTopic;
    @SerializedName("pdf_path")
    @Expose
    private String pdfPath;
    /**
     * The short key "i" maps to isHtml; it is an Integer, so it is null when absent, and unboxing
     * it to int would then throw.
     */
    @SerializedName("i")
    @Expose
    private Integer isHtml;

    public String getSubTopicTitle() {
        return subTopicTitle;
    }

    public String getSubTopic() {
        return subTopic;
    }

    public String getPdfPath() {
        return pdfPath;
    }

    public Integer getIsHtml() {
        return isHtml;
    }
}
