/*
 * Holds one help question as its title and the answer as its content, both read-only strings.
 */
package com.jalvania.tbfw.entity;

/**
 * 帮助：问题与解答
 */
public class HelpEntity {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
