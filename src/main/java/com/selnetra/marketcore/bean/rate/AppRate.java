/*
 * Carries an app's rating summary: an average rate, a total ratingCount, one count for each star
 * level from one to five, and a download value.
 */
package com.selnetra.marketcore.bean.rate;

public class AppRate {

    /**
     * Kept as a String rather than a number, so any parsing or formatting is left to the caller.
     */
    private String download;
    private int fivePointCount;
    private int fourPointCount;
    private int onePointCount;
    /**
     * Average score as a float; nothing here computes it from the per-star counts.
     */
    private float rate;
    /**
     * Set separately from the five per-star counts, and nothing here keeps it equal to their sum.
     */
    private int ratingCount;
    private int threePointCount;
    private int twoPointCount;

    public String getDownload() {
        return download;
    }

    public int getFivePointCount() {
        return fivePointCount;
    }

    public int getFourPointCount() {
        return fourPointCount;
    }

    public int getOnePointCount() {
        return onePointCount;
    }

    public float getRate() {
        return rate;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public int getThreePointCount() {
        return threePointCount;
    }

    public int getTwoPointCount() {
        return twoPointCount;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setFivePointCount(int fivePointCount) {
        this.fivePointCount = fivePointCount;
    }

    public void setFourPointCount(int fourPointCount) {
        this.fourPointCount = fourPointCount;
    }

    public void setOnePointCount(int onePointCount) {
        this.onePointCount = onePointCount;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public void setThreePointCount(int threePointCount) {
        this.threePointCount = threePointCount;
    }

    public void setTwoPointCount(int twoPointCount) {
        this.twoPointCount = twoPointCount;
    }
}
