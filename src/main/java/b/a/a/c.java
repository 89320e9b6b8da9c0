package b.a.a;

import b.e;

import com.google.a.t;

import java.io.IOException;

import okhttp3.ad;

final class c<T> implements e<ad, T> {
  private final com.google.a.e a;
  private final t<T> b;

  c(com.google.a.e gson, t<T> adapter) {
    this.a = gson;
    this.b = adapter;
  }
  // Reads the body as JSON through the type adapter; the body is always closed afterwards.
  @Override
  public T a(ad value) throws IOException {
    com.google.a.d.a_2 jsonReader = a.a(value.d());
    try {
      return b.b(jsonReader);
    } finally {
      // Closing in finally releases the value even when the adapter throws partway through
      // reading.
      value.close();
    }
  }
}
