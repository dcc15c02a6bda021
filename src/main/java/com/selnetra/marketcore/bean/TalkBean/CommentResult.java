package com.selnetra.marketcore.bean.TalkBean;

/**
 * Answer to a talk comment or reply. Callers only need it to arrive: the error check is done on
 * the raw body before parsing.
 */
public class CommentResult {
}
