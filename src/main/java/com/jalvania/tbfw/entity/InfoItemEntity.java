/*
 * Holds one info item's display values as public mutable fields with no logic.
 */
package com.jalvania.tbfw.entity;

public class InfoItemEntity {
    public String icon;
    public String title;
    public String content;
    public String image;
    public String voice;
    public long voiceLength;
    public boolean isRead;
}
