package com.drarovia.phoneled_sl.Bean.SQL;

/**
 * A saved LED text (row of text_bean).
 */
public class TextBean {
    private Long id;
    private String text;

    public TextBean(Long id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
