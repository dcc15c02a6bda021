/*
 * Plain data holder for a configuration payload: a hint text, a game id kept as a string, two
 * image fields and a list of new-game photo strings. Each getter returns the stored reference as
 * it is, and null for any field never set.
 */
package com.selnetra.marketcore.bean;

import java.util.List;

public class H5ConfigureBean {
    private String hint;
    private String game_id;
    private String img1;
    private String img2;
    private List<String> new_game_photo;

    public String getGame_id() {
        return game_id;
    }

    public String getHint() {
        return hint;
    }

    public String getImg1() {
        return img1;
    }

    public String getImg2() {
        return img2;
    }

    public List<String> getNew_game_photo() {
        return new_game_photo;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public void setNew_game_photo(List<String> new_game_photo) {
        this.new_game_photo = new_game_photo;
    }
}
