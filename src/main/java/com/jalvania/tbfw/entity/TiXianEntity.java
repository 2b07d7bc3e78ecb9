/*
 * Holds one balance string that can be read but is never set here.
 */
package com.jalvania.tbfw.entity;

public class TiXianEntity {
    private String bal;

    public String getBal() {
        return bal;
    }
}
