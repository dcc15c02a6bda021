/*
 * Percent-encodes the parts of a URL that are not already encoded and rebuilds it; it also tests
 * whether a string is encoded and extracts a file name from a URL. encodeUrl parses with
 * java.net.URL, sends host and user info through encodeHostUserInfo and path, query and fragment
 * through encodePathQueryFragment, then joins them into a new URL. Each piece is first checked
 * with isUrlEncodedWithCharset, and only pieces judged unencoded go through URLEncoder; the
 * ESCAPES pairs then turn selected escapes back into raw characters. A final pass in encodeUrl
 * converts '+' to '%20' and '#' to '%23' unless the caller allows them.
 */
package com.selnetra.marketcore;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class UrlUtils {
    /**
     * encodeUrl uses this pair to turn every '#' into '%23' when allowHashTage is false.
     */
    private static final CharReplacement HASH_ESCAPE = new CharReplacement("#", "%23");
    /**
     * URLEncoder writes a space as '+'; encodeUrl uses this pair to rewrite '+' as '%20' when
     * allowPlus is false, so "a b" ends as "a%20b".
     */
    private static final CharReplacement SPACE_ESCAPE = new CharReplacement("+", "%20");

    // Characters that are restored after URLEncoder has escaped them
    private static final CharReplacement[] ESCAPES = new CharReplacement[]{
            SPACE_ESCAPE,
            HASH_ESCAPE,
            new CharReplacement("/", "%2F"),
            new CharReplacement("?", "%3F"),
            new CharReplacement("%", "%25"),
            new CharReplacement("&", "%26"),
            new CharReplacement("=", "%3D")
    };

    /**
     * Builds everything after the authority: path segments, then '?' and query pairs, then '#' and
     * the fragment, each encoded only when isUrlEncodedWithCharset says it is not encoded yet.
     * Returns null for an empty path; an UnsupportedEncodingException is printed and whatever was
     * built so far is returned.
     */
    private static String encodePathQueryFragment(String path, String query, String ref, String charset, CharReplacement[] replaces) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        StringBuffer pqf = new StringBuffer();
        try {
            // Splitting "/a b/c" gives "", "a b" and "c"; the empty first piece adds nothing and
            // each later piece is preceded by '/', giving "/a+b/c" before encodeUrl's final pass.
            // String.split drops trailing empty pieces, so a trailing '/' is not carried into the
            // result.
            String[] paths = path.split("/");
            if (!ArrayHelper.isEmpty(paths)) {
                for (int i = 0; i < paths.length; i++) {
                    String s = paths[i];
                    if (i != 0) {
                        pqf.append("/");
                    }
                    if (!TextUtils.isEmpty(s)) {
                        // A segment that already holds escapes, such as "a%20b", is appended
                        // untouched. Any other segment is encoded and the replacements are applied
                        // in ESCAPES order, so "50%" fails decoding, encodes to "50%25" and comes
                        // back as "50%".
                        if (!isUrlEncodedWithCharset(s, charset)) {
                            s = URLEncoder.encode(s, charset);
                            if (!TextUtils.isEmpty(s)) {
                                if (!ArrayHelper.isEmpty(replaces)) {
                                    for (CharReplacement replace : replaces) {
                                        if (replace != null &&
                                                !TextUtils.isEmpty(replace.from) &&
                                                !TextUtils.isEmpty(replace.to) &&
                                                !TextUtils.isEmpty(s) &&
                                                s.contains(replace.to)) {
                                            s = s.replace(replace.to, replace.from);
                                        }
                                    }
                                }
                            } else {
                                continue;
                            }
                        }
                        pqf.append(s);
                    }
                }
            } else {
                // Taken for a path such as "/", whose split yields an empty array when ArrayHelper
                // treats that as empty; the whole path is handled as one piece, so URLEncoder's
                // "%2F" is restored to "/".
                if (!isUrlEncodedWithCharset(path, charset)) {
                    path = URLEncoder.encode(path, charset);
                    if (!TextUtils.isEmpty(path)) {
                        if (!ArrayHelper.isEmpty(replaces)) {
                            for (CharReplacement replace : replaces) {
                                if (replace != null &&
                                        !TextUtils.isEmpty(replace.from) &&
                                        !TextUtils.isEmpty(replace.to) &&
                                        !TextUtils.isEmpty(path) &&
                                        path.contains(replace.to)) {
                                    path = path.replace(replace.to, replace.from);
                                }
                            }
                        }
                        pqf.append(path);
                    }
                } else {
                    pqf.append(path);
                }
            }

            // The value is everything after the first '=', so "q=a=b" keeps key "q" and value
            // "a=b"; that value fails the encoded check because of its '=', is encoded, and the
            // '=' is then restored.
            if (!TextUtils.isEmpty(query)) {
                pqf.append("?");
                String[] querys = query.split("&");
                if (!ArrayHelper.isEmpty(querys)) {
                    for (int i = 0; i < querys.length; i++) {
                        String s = querys[i];
                        // The '&' is written before the empty and incomplete checks, so a skipped
                        // pair still leaves its separator and "a=1&&b=2" stays as written.
                        if (i != 0) {
                            pqf.append("&");
                        }
                        if (TextUtils.isEmpty(s)) {
                            continue;
                        }
                        String[] keyValue = s.split("=");
                        if (!ArrayHelper.isEmpty(keyValue) && keyValue.length >= 2) {
                            String key = keyValue[0];
                            String value = s.substring(s.indexOf('=') + 1);
                            // A pair with an empty key or value, such as "=x", is dropped.
                            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                                continue;
                            }
                            if (!isUrlEncodedWithCharset(key, charset)) {
                                key = URLEncoder.encode(key, charset);
                                if (!ArrayHelper.isEmpty(replaces)) {
                                    for (CharReplacement replace : replaces) {
                                        if (replace != null &&
                                                !TextUtils.isEmpty(replace.from) &&
                                                !TextUtils.isEmpty(replace.to) &&
                                                !TextUtils.isEmpty(key) &&
                                                key.contains(replace.to)) {
                                            key = key.replace(replace.to, replace.from);
                                        }
                                    }
                                }
                            }
                            if (!isUrlEncodedWithCharset(value, charset)) {
                                value = URLEncoder.encode(value, charset);
                                if (!ArrayHelper.isEmpty(replaces)) {
                                    for (CharReplacement replace : replaces) {
                                        if (replace != null &&
                                                !TextUtils.isEmpty(replace.from) &&
                                                !TextUtils.isEmpty(replace.to) &&
                                                !TextUtils.isEmpty(value) &&
                                                value.contains(replace.to)) {
                                            value = value.replace(replace.to, replace.from);
                                        }
                                    }
                                }
                            }
                            pqf.append(key);
                            pqf.append("=");
                            pqf.append(value);
                        } else {
                            // Pieces without a '=' or with nothing after it, such as "flag" or
                            // "a=", are encoded whole and then restored.
                            if (!isUrlEncodedWithCharset(s, charset)) {
                                s = URLEncoder.encode(s, charset);
                                if (!TextUtils.isEmpty(s)) {
                                    if (!ArrayHelper.isEmpty(replaces)) {
                                        for (CharReplacement replace : replaces) {
                                            if (replace != null &&
                                                    !TextUtils.isEmpty(replace.from) &&
                                                    !TextUtils.isEmpty(replace.to) &&
                                                    !TextUtils.isEmpty(s) &&
                                                    s.contains(replace.to)) {
                                                s = s.replace(replace.to, replace.from);
                                            }
                                        }
                                    }
                                } else {
                                    continue;
                                }
                            }
                            pqf.append(s);
                        }
                    }
                } else {
                    if (!isUrlEncodedWithCharset(query, charset)) {
                        String encodedQuery = URLEncoder.encode(query, charset);
                        if (!TextUtils.isEmpty(encodedQuery)) {
                            if (!ArrayHelper.isEmpty(replaces)) {
                                for (CharReplacement replace : replaces) {
                                    if (replace != null &&
                                            !TextUtils.isEmpty(replace.from) &&
                                            !TextUtils.isEmpty(replace.to) &&
                                            !TextUtils.isEmpty(encodedQuery) &&
                                            encodedQuery.contains(replace.to)) {
                                        encodedQuery = encodedQuery.replace(replace.to, replace.from);
                                    }
                                }
                            }
                            pqf.append(encodedQuery);
                        }
                    } else {
                        pqf.append(query);
                    }
                }
            }
            // The fragment is encoded without the replacement pass, so a '/' inside it stays
            // "%2F".
            if (!TextUtils.isEmpty(ref)) {
                if (!isUrlEncodedWithCharset(ref, charset)) {
                    ref = URLEncoder.encode(ref, charset);
                    if (!TextUtils.isEmpty(ref)) {
                        pqf.append("#");
                        pqf.append(ref);
                    }
                } else {
                    pqf.append("#");
                    pqf.append(ref);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return pqf.toString();
    }

    /**
     * Returns null for an empty host, as in "file:" URLs. userInfo is placed before the host,
     * followed by "@", exactly as given.
     */
    private static String encodeHostUserInfo(String host, String userInfo, String charset, CharReplacement[] replaces) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        StringBuffer hu = new StringBuffer();
        try {
            String[] hosts = host.split(".");
            if (!ArrayHelper.isEmpty(hosts)) {
                for (int i = 0; i < hosts.length; i++) {
                    String s = hosts[i];
                    if (i != 0) {
                        hu.append(".");
                    }
                    // Each label goes through the same check, encode and restore steps as a path
                    // segment.
                    if (!TextUtils.isEmpty(s)) {
                        if (!isUrlEncodedWithCharset(s, charset)) {
                            s = URLEncoder.encode(s, charset);
                            if (!TextUtils.isEmpty(s)) {
                                if (!ArrayHelper.isEmpty(replaces)) {
                                    for (CharReplacement replace : replaces) {
                                        if (replace != null &&
                                                !TextUtils.isEmpty(replace.from) &&
                                                !TextUtils.isEmpty(replace.to) &&
                                                !TextUtils.isEmpty(s) &&
                                                s.contains(replace.to)) {
                                            s = s.replace(replace.to, replace.from);
                                        }
                                    }
                                }
                            } else {
                                continue;
                            }
                        }
                        hu.append(s);
                    }
                }
            } else {
                if (!isUrlEncodedWithCharset(host, charset)) {
                    host = URLEncoder.encode(host, charset);
                    if (!TextUtils.isEmpty(host)) {
                        if (!ArrayHelper.isEmpty(replaces)) {
                            for (CharReplacement replace : replaces) {
                                if (replace != null &&
                                        !TextUtils.isEmpty(replace.from) &&
                                        !TextUtils.isEmpty(replace.to) &&
                                        !TextUtils.isEmpty(host) &&
                                        host.contains(replace.to)) {
                                    host = host.replace(replace.to, replace.from);
                                }
                            }
                        }
                        hu.append(host);
                    }
                } else {
                    hu.append(host);
                }
            }
            if (!TextUtils.isEmpty(userInfo)) {
                hu.insert(0, "@");
                hu.insert(0, userInfo);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return hu.toString();
    }

    /**
     * Returns null for empty input, or when java.net.URL rejects the string or its rebuilt parts,
     * with the exception printed. getPort gives -1 when the URL names no port, and the rebuilt URL
     * then leaves the port out.
     */
    public static String encodeUrl(String url, String charset, boolean allowHashTage, boolean allowPlus) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String encodeStr = null;

        String trim = null;
        if (url != null) {
            trim = url.trim();
            url = trim;
        }

        try {
            URL rawUrl = new URL(url);
            String protocol = rawUrl.getProtocol();
            String host = encodeHostUserInfo(rawUrl.getHost(), rawUrl.getUserInfo(), charset, ESCAPES);
            int port = rawUrl.getPort();
            String file = rawUrl.getFile();
            String pqf = encodePathQueryFragment(rawUrl.getPath(), rawUrl.getQuery(), rawUrl.getRef(), charset, ESCAPES);
            URL encodeUrl = new URL(protocol, host, port, pqf);
            encodeStr = encodeUrl.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // replaceAll takes a regular expression, so '+' is escaped with a backslash; a bare '+'
        // would not compile as a pattern.
        if (encodeStr != null && encodeStr.contains(SPACE_ESCAPE.from) && !allowPlus) {
            encodeStr = encodeStr.replaceAll("\\" + SPACE_ESCAPE.from, SPACE_ESCAPE.to);
        }

        if (encodeStr != null && encodeStr.contains(HASH_ESCAPE.from) && !allowHashTage) {
            encodeStr = encodeStr.replaceAll(HASH_ESCAPE.from, HASH_ESCAPE.to);
        }

        return encodeStr;
    }

    /**
     * True when the string parses as a URL and encoding it with UTF-8 leaves it unchanged.
     */
    public static boolean isUrlEncoded(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // encodeUrlWithCharset allows neither '+' nor '#', so any URL with a fragment or a '+'
        // compares unequal and yields false.
        String encodeUrlWithCharset = encodeUrlWithCharset(url,"UTF-8");
        if (TextUtils.isEmpty(encodeUrlWithCharset)) {
            return false;
        } else {
            return encodeUrlWithCharset.equals(url);
        }
    }

    /**
     * Any string containing one of the raw characters from ESCAPES other than "%", including "+",
     * counts as not encoded before decoding is even tried. A malformed escape counts as not encoded.
     */
    public static boolean isUrlEncodedWithCharset(String url, String charset) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        for (CharReplacement esc : ESCAPES) {
            if (esc != null && !"%".equals(esc.from) && url.contains(esc.from)) {
                return false;
            }
        }

        String decodeUrl = null;
        try {
            decodeUrl = URLDecoder.decode(url, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            return false;
        }
        // Only a string that changes on decoding counts as encoded: "a%20b" decodes to "a b" and
        // returns true, while plain text such as "abc" decodes to itself and returns false.
        if (decodeUrl == null || !decodeUrl.equalsIgnoreCase(url)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A malformed escape makes URLDecoder throw IllegalArgumentException, which is not caught
     * here; only an unsupported charset returns null.
     */
    public static String decodeUrl(String url, String charset) {
        try {
            return URLDecoder.decode(url, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Neither '+' nor '#' survives in the result.
     */
    public static String encodeUrlWithCharset(String url, String charset) {
        return encodeUrl(url, charset, false, false);
    }

    public static String getFileName(String url, String charset) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String trim = null;
        if (url != null) {
            trim = url.trim();
            url = trim;
        }
        String filename = null;

        try {
            if (url.contains("/")) {
                filename = url.substring(url.lastIndexOf('/') + 1);
                if (filename != null && filename.contains("?")) {
                    filename = filename.substring(0, filename.indexOf('?'));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A '#' fragment is not cut off; a name such as "a.mp4#t" contains '#', fails the encoded
        // check and is returned raw.
        if (!TextUtils.isEmpty(filename) && isUrlEncodedWithCharset(filename, charset)) {
            String decodeUrl = decodeUrl(filename, charset);
            if (!TextUtils.isEmpty(decodeUrl)) {
                filename = decodeUrl;
            }
        }
        if (!TextUtils.isEmpty(filename)) {
            return filename;
        }
        return url;
    }

    /**
     * from holds the raw character and to its percent escape; encoding replaces to with from, and
     * encodeUrl's final pass replaces from with to.
     */
    private static class CharReplacement {
        public final String from;
        public final String to;

        public CharReplacement(String from, String to) {
            this.from = from;
            this.to = to;
        }
    }
}
