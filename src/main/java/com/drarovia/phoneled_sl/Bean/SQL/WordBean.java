package com.drarovia.phoneled_sl.Bean.SQL;

/**
 * A saved drawing (row of word_bean); img is the Base64 JPEG.
 */
public class WordBean {
    private Long id;
    private String wordId;
    private String img;

    public WordBean(Long id, String wordId, String img) {
        this.id = id;
        this.wordId = wordId;
        this.img = img;
    }

    public String getWordId() {
        return wordId;
    }

    public String getImg() {
        return img;
    }
}
