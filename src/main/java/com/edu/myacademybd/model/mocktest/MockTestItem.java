/*
 * Carries one mock test's id, school id, year and label, all fixed at construction.
 */
package com.edu.myacademybd.model.mocktest;

/**
 * One mock test; toString gives sr, so a spinner shows it.
 */
public class MockTestItem {

    private String id;
    private String schoolId;
    private String year;
    private String sr;

    public MockTestItem(String id, String schoolId, String year, String sr) {
        this.id = id;
        this.schoolId = schoolId;
        this.year = year;
        this.sr = sr;
    }

    /**
     * Only schoolId and year have getters; id is stored but never read here.
     */
    public String getSchoolId() {
        return schoolId;
    }

    public String getYear() {
        return year;
    }

    @Override
    public String toString() {
        return sr;
    }
}
