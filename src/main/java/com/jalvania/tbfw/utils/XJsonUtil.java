/*
 * Keeps one shared Jackson ObjectMapper, configured once in a static block, and uses it to
 * serialize objects to JSON, returning null when serialization fails.
 */
package com.jalvania.tbfw.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public class XJsonUtil {

    /**
     * Shared by all callers; ObjectMapper is thread-safe once configured, so configuration belongs
     * only in the static block.
     */
    private static final ObjectMapper objectMapper = new ObjectMapper();

    static {
        //服务器多返回的字段不报错
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    public static ObjectMapper getObjectMapper() {
        return objectMapper;
    }

    //对象转json字符串
    public static String toString(Object object) {
        try {
            return objectMapper.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
