/*
 * Wraps Gson for parsing and writing JSON through one shared instance, and reads an asset file
 * into a string; getJson is an instance method, so it needs a GsonUtils object.
 */
package com.telrerio.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Gson 工具类
 */
public class GsonUtils {

    /**
     * The shared instance leaves out fields whose value is null when writing.
     */
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * includeNulls: also write fields whose value is null.
     */
    public static String toJson(Object src, boolean includeNulls) {
        if (includeNulls) {
            // A new Gson with serializeNulls is built on each such call, so null fields are
            // written as JSON null instead of being dropped.
            return new GsonBuilder().serializeNulls().create().toJson(src);
        }
        return gson.toJson(src);
    }

    /**
     * Reads a file from assets as text (UTF-8); "" when it cannot be read.
     */
    public String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line breaks, so the lines are joined with nothing between them;
                // if reading fails partway, the text read so far is returned.
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
