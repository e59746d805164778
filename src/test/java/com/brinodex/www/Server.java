package com.brinodex.www;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.server.StandInServer;

/** Test helpers of every area: the stand-in server's answers and tables, for setup and checks. */
public final class Server {

    private static final OkHttpClient HTTP = new OkHttpClient();

    private Server() {
    }

    /** Posts the form (name, value, …) to the stand-in server and answers its JSON. */
    public static JsonObject post(String path, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request request = new Request.Builder().url(StandInServer.ensureStarted() + path).post(body.build()).build();
        try (Response response = HTTP.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A table of the running server (it lives in the system class loader). */
    public static JsonArray table(String name) {
        try {
            Class<?> data = Class.forName("standin.server.Data", true, ClassLoader.getSystemClassLoader());
            Method table = data.getDeclaredMethod("table", String.class);
            table.setAccessible(true);
            return JsonParser.parseString(table.invoke(null, name).toString()).getAsJsonArray();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
