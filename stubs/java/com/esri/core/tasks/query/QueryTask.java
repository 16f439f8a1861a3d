// Stand-in for ArcGIS Runtime for Android 10.2's QueryTask, as this app calls it: GET <layer url>/query (f=json), parsed into features with polygon rings.
package com.esri.core.tasks.query;

import com.esri.core.geometry.Polygon;
import com.esri.core.io.EsriServiceException;
import com.esri.core.map.Feature;
import com.esri.core.map.FeatureResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends each query as one blocking HTTP GET to the layer's query endpoint with f=json. Non-200
 * replies, JSON error objects, and I/O or parse failures all become EsriServiceException;
 * otherwise the features are parsed.
 */
public class QueryTask {
    private final String url;

    public QueryTask(String url) {
        this.url = url;
    }

    public FeatureResult execute(QueryParameters params) throws EsriServiceException {
        try {
            StringBuilder fields = new StringBuilder();
            for (String f : params.outFields) fields.append(fields.length() > 0 ? "," : "").append(f);
            URL u = new URL(url + "/query?where=" + URLEncoder.encode(params.where, "UTF-8")
                    + "&outFields=" + URLEncoder.encode(fields.toString(), "UTF-8")
                    + "&returnGeometry=" + params.returnGeometry + "&f=json");
            HttpURLConnection c = (HttpURLConnection) u.openConnection();
            try {
                if (c.getResponseCode() != 200)
                    throw new EsriServiceException("HTTP " + c.getResponseCode() + " from " + u, null);
                JSONObject answer = new JSONObject(read(c.getInputStream()));
                if (answer.has("error"))
                    throw new EsriServiceException(answer.getJSONObject("error").optString("message"), null);
                return parse(answer);
            } finally {
                c.disconnect();
            }
        } catch (IOException | JSONException e) {
            throw new EsriServiceException(e.toString(), e);
        }
    }

    private static FeatureResult parse(JSONObject answer) throws JSONException {
        List<Object> features = new ArrayList<Object>();
        JSONArray fa = answer.optJSONArray("features");
        for (int i = 0; fa != null && i < fa.length(); i++) {
            JSONObject f = fa.getJSONObject(i);
            Map<String, Object> attributes = new LinkedHashMap<String, Object>();
            JSONObject a = f.optJSONObject("attributes");
            for (Iterator<String> k = a == null ? null : a.keys(); k != null && k.hasNext(); ) {
                String key = k.next();
                attributes.put(key, a.isNull(key) ? null : a.get(key));
            }
            // Only polygon rings become geometry here: point and line features get null, unlike
            // ArcGIS, which parses every geometry type.
            features.add(new Feature(i, polygon(f.optJSONObject("geometry")), null, attributes, answer.opt("spatialReference")));
        }
        List<String> fields = new ArrayList<String>();
        JSONArray fd = answer.optJSONArray("fields");
        for (int i = 0; fd != null && i < fd.length(); i++) fields.add(fd.getJSONObject(i).optString("name"));
        return new FeatureResult(features, fields, answer.optString("displayFieldName", null), answer.optString("objectIdFieldName", null));
    }

    private static Polygon polygon(JSONObject geometry) throws JSONException {
        JSONArray rings = geometry == null ? null : geometry.optJSONArray("rings");
        if (rings == null) return null;
        Polygon p = new Polygon();
        for (int r = 0; r < rings.length(); r++) {
            JSONArray ring = rings.getJSONArray(r);
            for (int i = 0; i < ring.length(); i++) {
                JSONArray xy = ring.getJSONArray(i);
                if (i == 0) p.startPath(xy.getDouble(0), xy.getDouble(1));
                else p.lineTo(xy.getDouble(0), xy.getDouble(1));
            }
        }
        return p;
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
