package b.a.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

final class c<T> implements Converter<ResponseBody, T> {
  private final Gson a;
  private final TypeAdapter<T> b;

  c(Gson gson, TypeAdapter<T> adapter) {
    this.a = gson;
    this.b = adapter;
  }
  // Reads the body as JSON through the type adapter; the body is always closed afterwards.
  @Override
  public T convert(ResponseBody value) throws IOException {
    JsonReader jsonReader = a.newJsonReader(value.charStream());
    try {
      return b.read(jsonReader);
    } finally {
      // Closing in finally releases the value even when the adapter throws partway through
      // reading.
      value.close();
    }
  }
}
