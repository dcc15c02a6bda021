package com.selnetra.marketcore.bean.Community;

import java.util.List;

/**
 * Mini-game ranking: the game's zip and name, the user's own entry (me, empty when unranked) and
 * the ranking list.
 */
public class GameRankingBean {

    private String url;
    private String game_name;
    private List<RankListBean> me;
    private List<RankListBean> rankList;

    public String getGame_name() {
        return game_name;
    }

    public List<RankListBean> getMe() {
        return me;
    }

    public List<RankListBean> getRankList() {
        return rankList;
    }

    public String getUrl() {
        return url;
    }

    /**
     * One entry: rank is the score, ranking the place (a numeric string); user_id "0" is an
     * anonymous player.
     */
    public static class RankListBean {

        private String user_id;
        private String name;
        private String head_icon;
        private String rank;
        private String ranking;

        public String getHead_icon() {
            return head_icon;
        }

        public String getName() {
            return name;
        }

        public String getRank() {
            return rank;
        }

        public String getRanking() {
            return ranking;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
