/*
 * Reverse-geocodes a latitude/longitude pair through the Baidu map web API and returns the parsed
 * address and nearby points of interest through a listener. reverse builds the request URL from
 * manifest meta-data and the package name, then starts ReverseTask. That task downloads the reply
 * on a background thread and parses it into a GeoInfo holding GeoPoi entries on the UI thread. The
 * listener gets a GeoInfo even when the download or parsing fails, in which case it is empty or
 * only partly filled.
 */
package com.fentetro.FentetroCarRentClient.Util;

import android.content.Context;
import android.os.AsyncTask;

import com.fentetro.FentetroCarRentClient.Application.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaiduGeocoder {

    /**
     * These three values are looked up on the first reverse call of each instance and reused
     * afterwards; one that came back null is looked up again on the next call.
     */
    String ak = null;
    String mcode = null;
    String packg = null;

    public void reverse(Context ctx, double lat, double lng, ResponseListener callback) {
        if (ak == null) {
            ak = Utils.getMetaValue(ctx, "com.baidu.lbsapi.API_KEY");
        }
        if (mcode == null) {
            mcode= Utils.getMetaValue(ctx, "sha1");
        }
        if (packg == null) {
            packg = MyApplication.getContext().getPackageName();
        }

        // The mcode parameter joins the sha1 meta value and the package name with a semicolon.
        // callback=renderReverse makes the reply JSONP, which onPostExecute unwraps.
        String url = "http://api.map.baidu.com/geocoder/v2/?ak=" + ak
                + "&mcode=" + mcode + ";" + packg
                + "&callback=renderReverse&location="
                + lat + "," + lng
                + "&output=json&pois=1";
        ReverseTask task = new ReverseTask();
        task.execute(url, callback);
    }

    /**
     * execute must pass the URL string first and the listener second, because doInBackground casts
     * by position.
     */
    class ReverseTask extends AsyncTask<Object, Object, Object> {
        private String url;
        private ResponseListener listener;

        @Override
        protected Object doInBackground(Object... params) {

            this.url = (String) params[0];
            this.listener = (ResponseListener) params[1];

            // The JSONP reply as text, or null when the request fails.
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                InputStream is = conn.getInputStream();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                // Copies the body in 1024-byte chunks until read returns -1, then decodes the
                // whole body as UTF-8.
                while ((len = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                is.close();
                return baos.toString("utf-8");
            } catch (Exception e) {
                e.printStackTrace();
                // Any network or I/O error gives null, which onPostExecute turns into an empty
                // GeoInfo.
                return null;
            } finally {
                // Runs after both success and failure, so the connection is released either way.
                if (conn != null) conn.disconnect();
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            GeoInfo geoInfo = new GeoInfo();
            try {
                // A null result makes this call throw; the catch below then leaves geoInfo empty.
                String str = result.toString();
                // 去掉 JSONP 回调的包裹部分
                str = str.substring(str.indexOf("(") + 1, str.lastIndexOf(")"));
                JSONObject json = new JSONObject(str);
                JSONObject jo = json.getJSONObject("result");

                JSONObject location = jo.getJSONObject("location");
                geoInfo.setLat(location.getDouble("lat"));
                geoInfo.setLng(location.getDouble("lng"));
                geoInfo.setAddr(jo.getString("formatted_address"));

                JSONArray ja = jo.getJSONArray("pois");
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject poi = ja.getJSONObject(i);
                    // Each POI's point holds the latitude in y and the longitude in x, which is
                    // why y goes to setLat.
                    JSONObject point = poi.getJSONObject("point");

                    GeoPoi gp = new GeoPoi();
                    gp.setLat(point.getDouble("y"));
                    gp.setLng(point.getDouble("x"));
                    gp.setAddr(poi.getString("addr"));
                    gp.setName(poi.getString("name"));
                    geoInfo.addPois(gp);
                }

            } catch (Exception e) {
                // A missing key stops parsing at that point, so fields already set and POIs
                // already added are kept.
                e.printStackTrace();
            }

            listener.success(geoInfo);
        }
    }

    /**
     * Result handed to the listener. pois starts as an empty list, so addPois works without
     * calling setPois first.
     */
    public class GeoInfo {
        private String addr;
        private List<GeoPoi> pois = new ArrayList<>();
        private double lat;
        private double lng;

        public List<GeoPoi> getPois() {
            return pois;
        }

        public void setPois(List<GeoPoi> pois) {
            this.pois = pois;
        }

        public void addPois(GeoPoi gp) {
            pois.add(gp);
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

    }

    public class GeoPoi {
        private String addr;
        private double lat;
        private double lng;
        private String name;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * success receives the GeoInfo typed as Object, so callers cast it back.
     */
    public interface ResponseListener {
        void success(Object obj);
    }
}
