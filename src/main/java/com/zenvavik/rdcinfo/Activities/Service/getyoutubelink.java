/*
 * Turns a video page URL into a media URL by fetching an XML feed for the video id and scanning
 * its media:content entries. extractYoutubeId takes the id from the v query parameter, or from the
 * last path segment of an embed URL. getUrlVideoRTSP builds the feed URL from that id, parses the
 * response and picks a url attribute. Any exception makes it return the input URL unchanged.
 */
package com.zenvavik.rdcinfo.Activities.Service;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class getyoutubelink {

    public static String getUrlVideoRTSP(final String urlYoutube) {
        try {
            String gdy = "http://gdata.youtube.com/feeds/api/videos/";
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // Reject DOCTYPE declarations so no external entities are resolved
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            DocumentBuilder documentBuilder = factory.newDocumentBuilder();
            // A null id is concatenated into the feed URL as the text null.
            String id = extractYoutubeId(urlYoutube);
            URL url = new URL(gdy + id);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            Document doc = documentBuilder.parse(connection.getInputStream());
            Element el = doc.getDocumentElement();
            // The factory is not namespace-aware, so the prefixed tag name is matched literally.
            NodeList list = el.getElementsByTagName("media:content");
            // cursor holds the best url so far. It starts as the input URL, which is returned if
            // no entry has a url attribute alongside yt:format.
            String cursor = urlYoutube;
            for (int i = 0; i < list.getLength(); i++) {
                Node node = list.item(i);
                if (node != null) {
                    NamedNodeMap nodeMap = node.getAttributes();
                    HashMap<String, String> maps = new HashMap<String, String>();
                    for (int j = 0; j < nodeMap.getLength(); j++) {
                        Attr att = (Attr) nodeMap.item(j);
                        maps.put(att.getName(), att.getValue());
                    }
                    // Each entry with yt:format sets cursor to its url, if it has one. The first
                    // entry with format 1 is returned at once; otherwise the last url seen is
                    // returned.
                    if (maps.containsKey("yt:format")) {
                        String f = maps.get("yt:format");
                        if (maps.containsKey("url")) {
                            cursor = maps.get("url");
                        }
                        if (f.equals("1"))
                            return cursor;
                    }
                }
            }
            return cursor;
        } catch (Exception ex) {
            Log.e("Url RTSP Exception=>", ex.toString());
            return urlYoutube;
        }
    }
    private static String extractYoutubeId(String url) throws MalformedURLException {
        String id = null;
        try {
            String query = new URL(url).getQuery();
            if (query != null) {
                // For example, the query v=abc&t=5 gives abc. If v appears twice, the later value
                // wins. A bare v with no = throws inside the loop and is caught, so the method
                // returns whatever id was set before that.
                String[] param = query.split("&");
                for (String row : param) {
                    String[] param1 = row.split("=");
                    if (param1[0].equals("v")) {
                        id = param1[1];
                    }
                }
            } else {
                // Without a query, only URLs containing embed are read, so .../embed/abc gives
                // abc; any other URL gives null.
                if (url.contains("embed")) {
                    id = url.substring(url.lastIndexOf("/") + 1);
                }
            }
        } catch (Exception ex) {
            Log.e("Exception", ex.toString());
        }
        return id;
    }

}
