package com.selnetra.marketcore.bean.feedback;

/**
 * Feedback progress of a game: for each of the four report reasons, 1 when already sent.
 */
public class FeedbackProgressBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int one;
        private int two;
        private int three;
        private int four;

        public int getFour() {
            return four;
        }

        public int getOne() {
            return one;
        }

        public int getThree() {
            return three;
        }

        public int getTwo() {
            return two;
        }
    }
}
