/*
 * Turns a list of coordinates into GeocodeAddress objects on a background thread and hands the
 * list to a listener on the Activity's UI thread. geocode and geocodeBatch send one asynchronous
 * AMap reverse-geocode request per point. Each reply fills in the address and city of its own
 * entry, and a CountDownLatch lets the worker wait until every reply arrives or the time limit
 * passes. reverseGeocode sends no request and returns entries that hold only the coordinates.
 * Results keep the input order because each entry is added to the list before its request is sent.
 */
package com.syteno.stencil.model.reactnative.manager;

import android.app.Activity;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 地理编码搜索
 */
public class TuyaGeocodeSearch {
    /**
     * Plain coordinate pair supplied by callers; it is read field by field and has only the
     * default constructor.
     */
    public static class LatLonPoint{
        public double latitude;
        public double longitude;
    }

    /**
     * Result entry: latitude and longitude are always copied from the input point, while address
     * and city stay null unless a reverse-geocode reply filled them in.
     */
    static public class GeocodeAddress {
        /**
         * @brief 纬度
         */
        public double latitude;
        /**
         * @brief 经度
         */
        public double longitude;
        /**
         * @brief 地址信息
         */
        public String address;
        /**
         * @brief 城市
         */
        public String city;

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }




        public double getLongitude() {
            return this.longitude;
        }


        public void setCity(String city) {
            this.city = city;
        }



        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return this.address;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }



        public double getLatitude() {
            return this.latitude;
        }
    }

    /**
     * Holds the latch of the most recent geocode call and is overwritten by each later call.
     */
    private CountDownLatch latch;


    /**
     * 根据坐标点逐个查询高德地址，全部返回或超时后在主线程回调结果。
     */
    public void geocode(final Activity context, final List<LatLonPoint> points, final OnTuyaGeocodeSearchListener listener){
        final List<GeocodeAddress> results = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // One count per point; with an empty list the count is zero, the wait returns
                    // at once and the listener receives an empty list.
                    final CountDownLatch runLatch = new CountDownLatch(points.size());
                    latch = runLatch;
                    for (LatLonPoint point : points) {
                        final GeocodeAddress address = new GeocodeAddress();
                        address.setLatitude(point.latitude);
                        address.setLongitude(point.longitude);
                        results.add(address);
                        // Each point gets its own GeocodeSearch and listener, so every reply
                        // writes into the entry created for that point rather than into a shared
                        // one.
                        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
                        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                            @Override
                            public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {
                            }

                            @Override
                            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
                                if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                                    address.setAddress(regeocodeAddress.getFormatAddress());
                                    address.setCity(regeocodeAddress.getCity());
                                }
                                // Counted down even when the reply carries no address, so a failed
                                // lookup does not hold the wait until the timeout.
                                runLatch.countDown();
                            }
                        });
                        // The query uses the package-level LatLonPoint type, named in full to
                        // avoid the nested field-only class, with 4000 as the search radius and
                        // GeocodeSearch.GPS as the coordinate type.
                        RegeocodeQuery query = new RegeocodeQuery(
                                new com.syteno.stencil.model.reactnative.manager.LatLonPoint(point.latitude, point.longitude),
                                4000, GeocodeSearch.GPS);
                        geocodeSearch.getFromLocationAsyn(query);
                    }
                    // 每个坐标点最多等待一秒
                    runLatch.await(points.size(), TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Reached after all replies arrive, after the timeout (at most 3 seconds for 3
                // points), or after an interrupt; entries that have had no reply by then still
                // have a null address and city.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onGeocodeResult(results);
                    }
                });
            }
        }).start();
    }

    /**
     * 只根据坐标点生成地址对象，并在主线程回调 {@link GeocodeAddress} 列表。
     *
     * @param context  上下文对象
     * @param latLonPoints 坐标点
     * @param listener 查询结果返回监听事件 {@link GeocodeAddress}
     */
    public void reverseGeocode(final Activity context, final List<LatLonPoint> latLonPoints, final OnTuyaGeocodeSearchListener listener) {
        final List<GeocodeAddress> cachedAddresses = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (LatLonPoint point : latLonPoints) {
                        GeocodeAddress address = new GeocodeAddress();
                        address.setLatitude(point.latitude);
                        address.setLongitude(point.longitude);
                        cachedAddresses.add(address);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Delivered on the UI thread even if the loop threw, with whatever entries had
                // been built up to that point.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onGeocodeResult(cachedAddresses);
                    }
                });
            }
        }).start();
    }

    /**
     * 批量地理编码搜索
     */
    public void geocodeBatch(final Activity context, final List<LatLonPoint> points, final OnTuyaGeocodeSearchListener listener){
        // Delegates unchanged to geocode, so it has the same per-point requests and the same time
        // limit.
        geocode(context, points, listener);
    }


    /**
     * Both callers deliver the list on the UI thread, in the same order as the input points.
     */
    public interface OnTuyaGeocodeSearchListener {
        void onGeocodeResult(List<GeocodeAddress> aMapGeocodeAddressList);
    }

}
