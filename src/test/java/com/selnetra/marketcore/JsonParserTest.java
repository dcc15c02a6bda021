package com.selnetra.marketcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.selnetra.marketcore.bean.AppIndexData;
import com.selnetra.marketcore.bean.TestBean;

import org.junit.Test;

/**
 * JsonParser fills the app's beans by field name: aliases for keys that are Java keywords,
 * nested lists by their declared types, and defaults for missing keys.
 */
public class JsonParserTest {

    @Test
    public void keywordKeysReachTheirAliasedFields() {
        AppIndexData home = new JsonParser().fromJson(
                "{\"type\":1,\"new\":[{\"gameId\":\"42\",\"gameName\":\"Maze\",\"rate\":4.5}]}", AppIndexData.class);
        assertEquals(42, home.getNewGame().get(0).getGame_id());
        assertEquals("Maze", home.getNewGame().get(0).getGameName());

        TestBean posts = new JsonParser().parse("{\"data\":[{\"post_id\":\"7\",\"class\":\"0\"}]}", TestBean.class);
        assertEquals("0", posts.getData().get(0).getClassX());
    }

    @Test
    public void nestedListsFollowTheDeclaredTypes() {
        TestBean posts = new JsonParser().fromJson("{\"error\":0,\"data\":["
                + "{\"post_id\":\"1\",\"fuck\":[{\"fuck1\":\"a\"},{\"fuck1\":\"b\"}]},"
                + "{\"post_id\":\"2\",\"isLike\":true,\"likeCount\":3}],"
                + "\"communityList\":[{\"id\":\"9\",\"plate\":\"Arcade\"}]}", TestBean.class);
        assertEquals("0", posts.getError());
        assertEquals("b", posts.getData().get(0).getFuck().get(1).getFuck1());
        assertEquals(3, posts.getData().get(1).getLikeCount());
        assertEquals("Arcade", posts.getCommunityList().get(0).getPlate());
    }

    @Test
    public void missingKeysLeaveDefaultsAndBadTextThrows() {
        TestBean posts = new JsonParser().fromJson("{\"data\":[{\"post_id\":\"1\"}]}", TestBean.class);
        assertNull(posts.getPaging());
        assertNull(posts.getData().get(0).getContent());
        assertFalse(posts.getData().get(0).isIsLike());
        assertEquals(0, posts.getData().get(0).getLikeCount());
        assertNull(new JsonParser().fromJson("", TestBean.class));
        // SearchRequest catches this to report the error
        assertThrows(JsonParseException.class, () -> new JsonParser().fromJson("{\"data\":\"none\"}", TestBean.class));
    }
}
