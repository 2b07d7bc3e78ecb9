/*
 * Carries one firm's title as a read-only string.
 */
package com.jalvania.tbfw.entity;

/**
 * 入驻企业
 */
public class JoinedFirmEntitiy {
    private String title;

    public String getTitle() {
        return title;
    }
}
