/*
 * Turns text into a link preview. makePreview takes the first http or https link and starts a
 * thread that runs crawl, and handler brings the outcome back to the main thread. crawl downloads
 * the page with one OkHttpClient shared by every instance and scans the HTML with regular
 * expressions. It prefers the og: tags over the title element and the description meta, and
 * returns null on any failure, which makePreview reports as isNull.
 */
package com.allelio.core.linkpreview;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;

import com.allelio.core.common.AppLog;

import java.net.URL;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Finds the first http(s) link in a text, reads that page off the main thread and reports its
 * title, description and image (the og: meta tags first, then the page's title and description
 * meta) to a LinkPreviewCallback on the main thread.
 */
public class TextCrawler {

    public static final String TAG = "TextCrawler";

    private static final Pattern URL_PATTERN = Pattern.compile("https?://[^\\s<>\"']+");
    private static final Pattern TITLE_PATTERN = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern META_PATTERN = Pattern.compile("<meta\\s[^>]*>", Pattern.CASE_INSENSITIVE);
    /**
     * Matches name="value" or name='value'. Group 3 holds a double-quoted value and group 4 a
     * single-quoted one, and unquoted values are not matched at all.
     */
    private static final Pattern ATTRIBUTE_PATTERN = Pattern.compile("([\\w:-]+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)')");

    /**
     * Static, so every instance shares the 15 second connect and read timeouts and the connection
     * pool. The first constructor call builds it.
     */
    private static OkHttpClient client;

    private Handler handler = new Handler(Looper.getMainLooper());

    public TextCrawler() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
    }

    /**
     * @param id handed back unchanged, as an int, through onPos(content, isNull, id)
     */
    public void makePreview(final LinkPreviewCallback callback, String text, String id) {
        // id must be a decimal integer; parseInt throws NumberFormatException here, before onPre
        // is called.
        final int position = Integer.parseInt(id);
        callback.onPre();
        Matcher matcher = URL_PATTERN.matcher(text);
        // With no link, onPos runs at once on the caller's thread instead of being posted.
        if (!matcher.find()) {
            callback.onPos(new SourceContent(), true, position);
            return;
        }
        final String url = matcher.group();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final SourceContent sourceContent = crawl(url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (sourceContent == null) {
                            callback.onPos(new SourceContent(), true, position);
                        } else {
                            callback.onPos(sourceContent, false, position);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Null when the page cannot be read or has neither a title nor a description.
     */
    private SourceContent crawl(String url) {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            // The request this response answers, which after redirects is the final page. Its host
            // becomes cannonicalUrl, and it is the base for resolving the image.
            URL pageUrl = response.request().url().url();
            String html = response.body().string();

            SourceContent sourceContent = new SourceContent();
            sourceContent.url = url;
            sourceContent.cannonicalUrl = pageUrl.getHost();

            String pageTitle = "", pageDescription = "", ogTitle = "", ogDescription = "", ogImage = "";
            Matcher titleMatcher = TITLE_PATTERN.matcher(html);
            if (titleMatcher.find()) {
                pageTitle = titleMatcher.group(1);
            }
            Matcher metaMatcher = META_PATTERN.matcher(html);
            // For each meta tag, property or name (lowercased) gives the key and content gives the
            // value. A later tag with the same key overwrites an earlier one.
            while (metaMatcher.find()) {
                String name = "", content = "";
                Matcher attributes = ATTRIBUTE_PATTERN.matcher(metaMatcher.group());
                while (attributes.find()) {
                    String key = attributes.group(1).toLowerCase();
                    String value = attributes.group(3) != null ? attributes.group(3) : attributes.group(4);
                    if (key.equals("property") || key.equals("name")) {
                        name = value.toLowerCase();
                    } else if (key.equals("content")) {
                        content = value;
                    }
                }
                if (name.equals("og:title")) {
                    ogTitle = content;
                } else if (name.equals("og:description")) {
                    ogDescription = content;
                } else if (name.equals("og:image")) {
                    ogImage = content;
                } else if (name.equals("description")) {
                    pageDescription = content;
                }
            }

            sourceContent.title = decode(!ogTitle.isEmpty() ? ogTitle : pageTitle);
            sourceContent.description = decode(!ogDescription.isEmpty() ? ogDescription : pageDescription);
            if (!ogImage.isEmpty()) {
                sourceContent.images.add(new URL(pageUrl, decode(ogImage)).toString());
            }
            if (sourceContent.title.isEmpty() && sourceContent.description.isEmpty()) {
                return null;
            }
            return sourceContent;
        } catch (Exception e) {
            AppLog.e(TAG, "preview of " + url + " failed: " + e);
            return null;
        }
    }

    private String decode(String value) {
        return Html.fromHtml(value).toString().trim();
    }
}
