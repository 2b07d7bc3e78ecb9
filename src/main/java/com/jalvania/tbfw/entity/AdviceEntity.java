/*
 * Carries only an id string, which reads as null until something fills the field.
 */
package com.jalvania.tbfw.entity;

public class AdviceEntity {
    private String id;

    public String getId() {
        return id;
    }
}
