// Stand-in for the app's HTTP API server, which can't be had here: the data model. It loads
// /stubserver/data.json (regions, brands, makers, series, cars, dealers, dealer prices, option
// lists) from the classpath and answers the price questions every endpoint is built from.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.*;

final class Data {
    static class Item { String id; }
    static class Province extends Item { String name, letter; boolean municipality; }
    static class District { String id, name; }
    static class City extends Item { String areaId, name, letter, province; double lat, lng; List<District> districts; }
    static class Brand extends Item { String name, letter, logo; }
    static class Maker extends Item { String brand, name; int kind; }
    static class Series extends Item { String name, brand, maker, img; int level, body, country, attention; }
    static class Car extends Item {
        String series, name, engine, size, img, warranty;
        int year, transmission, fuel, seats, drive, environmental, weight;
        double price, displacement; List<Integer> config;
    }
    static class Dealer extends Item { String city, name, address, phone, mapid; List<String> brands; int isMember, salesArea; }
    static class Price { String car, dealer; double price, prev; }

    Province nation; List<Province> provinces; List<City> cities; List<Brand> brands; List<Maker> makers;
    List<Series> series; List<Car> cars; List<Dealer> dealers; List<Price> prices; JsonObject options; List<String> banners;

    /** A place the app's "letter" names: the whole country, a province or a city. */
    static final class Scope {
        final String name, letter; final Province province; final City city; final List<City> cities;
        Scope(String name, String letter, Province p, City c, List<City> cities) {
            this.name = name; this.letter = letter; this.province = p; this.city = c; this.cities = cities;
        }
        boolean has(String cityId) { for (City c : cities) if (c.id.equals(cityId)) return true; return false; }
    }

    static Data load() {
        try (Reader r = new InputStreamReader(ApiServer.class.getResourceAsStream("/stubserver/data.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, Data.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /stubserver/data.json", e);
        }
    }

    // ---- look-ups (null when unknown) ----
    static <T extends Item> T find(List<T> list, String id) {
        if (id == null) return null;
        for (T t : list) if (t.id.equals(id.trim())) return t;
        return null;
    }
    Province province(String id) { return find(provinces, id); }
    City city(String id) { return find(cities, id); }
    Brand brand(String id) { return find(brands, id); }
    Maker maker(String id) { return find(makers, id); }
    Series series(String id) { return find(series, id); }
    Car car(String id) { return find(cars, id); }
    Dealer dealer(String id) { return find(dealers, id); }
    City cityByArea(String areaId) { for (City c : cities) if (c.areaId.equals(areaId)) return c; return null; }
    List<City> citiesOf(String provinceId) { List<City> l = new ArrayList<>(); for (City c : cities) if (c.province.equals(provinceId)) l.add(c); return l; }
    List<Car> carsOf(Series s) { List<Car> l = new ArrayList<>(); for (Car c : cars) if (c.series.equals(s.id)) l.add(c); return l; }
    List<Series> seriesOfBrand(String brandId) { List<Series> l = new ArrayList<>(); for (Series s : series) if (s.brand.equals(brandId)) l.add(s); return l; }

    /** The scope a letter names; "", "null" and the nation letter mean the whole country; null for an unknown letter. */
    Scope scope(String letter) {
        String l = letter == null ? "" : letter.trim();
        if (l.isEmpty() || l.equals("null") || l.equalsIgnoreCase(nation.letter)) return new Scope(nation.name, nation.letter, null, null, cities);
        for (City c : cities) if (c.letter.equalsIgnoreCase(l)) return new Scope(c.name, c.letter, province(c.province), c, Collections.singletonList(c));
        for (Province p : provinces) if (p.letter.equalsIgnoreCase(l)) return new Scope(p.name, p.letter, p, null, citiesOf(p.id));
        return null;
    }
    Scope scopeOf(City c) { return new Scope(c.name, c.letter, province(c.province), c, Collections.singletonList(c)); }

    // ---- prices (in 10k yuan) ----
    List<Price> pricesIn(Car car, Scope sc) {
        List<Price> l = new ArrayList<>();
        for (Price p : prices) if (p.car.equals(car.id) && sc.has(dealer(p.dealer).city)) l.add(p);
        return l;
    }
    /** Lowest dealer price of a car in a scope, or null when no dealer there quotes it. */
    Double min(Car car, Scope sc) { Double m = null; for (Price p : pricesIn(car, sc)) if (m == null || p.price < m) m = p.price; return m; }
    Double max(Car car, Scope sc) { Double m = null; for (Price p : pricesIn(car, sc)) if (m == null || p.price > m) m = p.price; return m; }
    Double prevMin(Car car, Scope sc) { Double m = null; for (Price p : pricesIn(car, sc)) if (m == null || p.prev < m) m = p.prev; return m; }
    Double min(Series s, Scope sc) { Double m = null; for (Car c : carsOf(s)) { Double v = min(c, sc); if (v != null && (m == null || v < m)) m = v; } return m; }
    Double max(Series s, Scope sc) { Double m = null; for (Car c : carsOf(s)) { Double v = max(c, sc); if (v != null && (m == null || v > m)) m = v; } return m; }
    double minGuide(Series s) { double m = Double.MAX_VALUE; for (Car c : carsOf(s)) m = Math.min(m, c.price); return m; }
    double maxGuide(Series s) { double m = 0; for (Car c : carsOf(s)) m = Math.max(m, c.price); return m; }
    /** Biggest cut below the guide price over the series' cars in a scope (negative when all are above it), or null. */
    Double maxReduce(Series s, Scope sc) {
        Double m = null;
        for (Car c : carsOf(s)) { Double v = min(c, sc); if (v != null && (m == null || c.price - v > m)) m = c.price - v; }
        return m;
    }
    /** Cities of the scope where the series (car when car != null) has a quote. */
    List<City> quotedCities(Series s, Car car, Scope sc) {
        List<City> l = new ArrayList<>();
        for (City c : sc.cities) {
            Scope one = scopeOf(c);
            if (car != null ? min(car, one) != null : min(s, one) != null) l.add(c);
        }
        return l;
    }
    /** 1 = below the guide price, 2 = above it, 0 = at it or no quote. */
    static int status(Double cut) { return cut == null || Math.abs(cut) < 0.005 ? 0 : cut > 0 ? 1 : 2; }

    // ---- options (val = index + 1; 0 = no choice) ----
    List<String> opt(String type) {
        List<String> l = new ArrayList<>();
        JsonElement e = options.get(type);
        if (e != null) for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsString());
        return l;
    }
    String optName(String type, int val) { List<String> l = opt(type); return val >= 1 && val <= l.size() ? l.get(val - 1) : ""; }
    double[] range(String type, int val) {
        JsonArray a = options.getAsJsonArray(type);
        if (val < 1 || val > a.size()) return null;
        JsonArray r = a.get(val - 1).getAsJsonArray();
        return new double[]{r.get(0).getAsDouble(), r.get(1).getAsDouble()};
    }
    int seatVal(int seats) {
        JsonArray a = options.getAsJsonArray("seatValues");
        for (int i = 0; i < a.size(); i++) if (a.get(i).getAsInt() == seats) return i + 1;
        return 0;
    }
    int displacementVal(double d) {
        for (int v = 1; v <= options.getAsJsonArray("displacementRange").size(); v++) { double[] r = range("displacementRange", v); if (d >= r[0] && d < r[1]) return v; }
        return 0;
    }

    static double dist(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lng2 - lng1) * r / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b));
    }
    /** A price as the app shows it: at most two decimals, no trailing zeros. */
    static String fmt(double v) { return BigDecimal.valueOf(v).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString(); }
    static String fmt(Double v) { return v == null ? "0" : fmt(v.doubleValue()); }
}
