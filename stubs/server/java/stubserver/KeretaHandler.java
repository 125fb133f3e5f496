package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.map;
import static stubserver.StubServer.res;
import static stubserver.StubServer.teks;

/**
 * Train tickets (KAI and the airport line): schedules for any date from the trains' routes, seat maps with
 * 10 rows of seats A-D per carriage, bookings that hold their seats until cancelled, issuing paid from the balance.
 */
class KeretaHandler {
    private static final DateTimeFormatter TGL = DateTimeFormatter.ofPattern("yyyyMMdd"), JAM = DateTimeFormatter.ofPattern("HHmm");
    private static final String HURUF = "ABCD", PENDING = "Pending Book", ISSUED = "Issued", BATAL = "Batal";
    private static final int BARIS = 10;
    private final StubServer s;
    private final List<Pesanan> pesanan = new ArrayList<>();

    /** One train between two of its stops, leaving on a date. */
    private static class Leg {
        JsonObject ka;
        String noka, asal, tujuan, tanggal;
        LocalDateTime dep, arr;
        double bagian;

        long fare(JsonObject kelas) {
            return Math.round(kelas.get("harga").getAsLong() * bagian / 1000) * 1000;
        }
    }

    private static class Pesanan {
        int id;
        String memberid, bookCode, numCode, tanggal, gerbong, status = PENDING, alasan;
        Leg leg;
        JsonObject kelas, customer;
        List<JsonObject> dewasa, anak;
        List<String> kursi;

        long harga() {
            return leg.fare(kelas) * dewasa.size();
        }

        long admin() {
            return kelas.get("admin").getAsLong();
        }
    }

    KeretaHandler(StubServer s) {
        this.s = s;
        s.on("tiket-kereta-api", "search-train", "", this::cariKai);
        s.on("tiket-kereta-api", "seat-avb-train", "", r -> {
            Leg l = satu(r.s("noka"), r);
            if (l == null) return res(404, "Jadwal kereta tidak ditemukan", null);
            List<Object> sisa = new ArrayList<>();
            sisa(l).forEach((sub, n) -> sisa.add(Arrays.asList(sub, n)));
            return res(200, "OK", map("code", "0", "asal", l.asal, "tujuan", l.tujuan, "tanggal", l.tanggal, "nokereta", l.noka, "sisakursi", sisa));
        });
        s.on("tiket-kereta-api", "seat-map-train", "", r -> {
            Leg l = satu(r.s("noka"), r);
            if (l == null) return res(404, "Jadwal kereta tidak ditemukan", null);
            return res(200, "OK", map("code", "0", "asal", l.asal, "tujuan", l.tujuan, "tanggal", l.tanggal, "nokereta", l.noka, "seat_map", petaKursi(l)));
        });
        s.on("tiket-kereta-api", "book-train", "", this::pesan);
        s.on("tiket-kereta-api", "issued-train", "", this::terbitkan);
        s.on("tiket-kereta-api", "cancel-book-train", "", this::batal);
        s.on("tiket-railink", "list-stasiun-railink", "", r -> {
            Set<String> kode = new HashSet<>();
            List<Object> out = new ArrayList<>();
            for (JsonElement e : s.daftar("kereta"))
                if (e.getAsJsonObject().has("railink"))
                    for (JsonElement st : e.getAsJsonObject().getAsJsonArray("rute")) {
                        String k = st.getAsJsonArray().get(0).getAsString();
                        if (kode.add(k)) out.add(map("stasiun", stasiun(k, 0), "kode", k));
                    }
            return res(200, "OK", out);
        });
        s.on("tiket-railink", "search-railink", "", this::cariRailink);
        s.on("tiket-railink", "seat-map-railink", "", r -> {
            Leg l = satu(r.s("train_no"), r);
            if (l == null) return res(404, "Jadwal kereta tidak ditemukan", null);
            return res(200, "OK", map("err_code", 0, "org", l.asal, "des", l.tujuan, "train_no", l.noka, "dep_date", l.tanggal, "seat_map", petaKursi(l)));
        });
        s.on("data-booking", "get-data-booking-kai", "", this::riwayat);
        s.on("data-booking", "get-details-booking-kai", "", this::detail);
    }

    // ---- schedules and seats ----

    /** The trains running from asal to tujuan leaving on tanggal (yyyyMMdd); railink null = both kinds. */
    private List<Leg> jadwal(String asal, String tujuan, String tanggal, Boolean railink, String noka) {
        List<Leg> out = new ArrayList<>();
        LocalDate d;
        try {
            d = LocalDate.parse(tanggal, TGL);
        } catch (DateTimeParseException e) {
            return out;
        }
        for (JsonElement e : s.daftar("kereta")) {
            JsonObject ka = e.getAsJsonObject();
            if ((railink != null && ka.has("railink") != railink) || (noka != null && !teks(ka, "noka").equals(noka))) continue;
            JsonArray rute = ka.getAsJsonArray("rute");
            int i = -1, j = -1, hari = 0;
            for (int k = 0; k < rute.size(); k++) {
                if (i >= 0 && j < 0 && jam(rute, k).isBefore(jam(rute, k - 1))) hari++;
                String st = rute.get(k).getAsJsonArray().get(0).getAsString();
                if (st.equals(asal)) i = k;
                if (st.equals(tujuan) && i >= 0 && k > i) j = k;
            }
            if (i < 0 || j < 0) continue;
            Leg l = new Leg();
            l.ka = ka;
            l.noka = teks(ka, "noka");
            l.asal = asal;
            l.tujuan = tujuan;
            l.tanggal = tanggal;
            l.dep = d.atTime(jam(rute, i));
            l.arr = d.plusDays(hari).atTime(jam(rute, j));
            l.bagian = (j - i) / (double) (rute.size() - 1);
            out.add(l);
        }
        out.sort(Comparator.comparing(l -> l.dep));
        return out;
    }

    private static LocalTime jam(JsonArray rute, int k) {
        return LocalTime.parse(rute.get(k).getAsJsonArray().get(1).getAsString(), JAM);
    }

    private Leg satu(String noka, StubServer.Req r) {
        List<Leg> l = jadwal(r.s("asal"), r.s("tujuan"), r.s("date"), null, noka);
        return l.isEmpty() ? null : l.get(0);
    }

    private String stasiun(String kode, int i) {
        JsonArray st = s.data.getAsJsonObject("stasiun").getAsJsonArray(kode);
        return st == null ? kode : st.get(i).getAsString();
    }

    /** Carriages in order: {class entry, "NAME-n"}. */
    private static List<Object[]> gerbong(JsonObject ka) {
        List<Object[]> out = new ArrayList<>();
        Map<String, Integer> nomor = new LinkedHashMap<>();
        for (JsonElement e : ka.getAsJsonArray("kelas")) {
            JsonObject k = e.getAsJsonObject();
            for (int n = 0; n < k.get("jumlah").getAsInt(); n++)
                out.add(new Object[]{k, teks(k, "gerbong") + "-" + nomor.merge(teks(k, "gerbong"), 1, Integer::sum)});
        }
        return out;
    }

    /** "gerbong|kursi" of every seat held by a booking that isn't cancelled. */
    private Set<String> terisi(Leg l) {
        Set<String> out = new HashSet<>();
        for (Pesanan p : pesanan)
            if (!p.status.equals(BATAL) && p.leg.noka.equals(l.noka) && p.leg.tanggal.equals(l.tanggal))
                p.kursi.forEach(k -> out.add(p.gerbong + "|" + k));
        return out;
    }

    private static List<String> bebas(String gerbong, Set<String> isi) {
        List<String> out = new ArrayList<>();
        for (int b = 1; b <= BARIS; b++)
            for (char h : HURUF.toCharArray()) if (!isi.contains(gerbong + "|" + b + h)) out.add("" + b + h);
        return out;
    }

    private Map<String, Integer> sisa(Leg l) {
        Set<String> isi = terisi(l);
        Map<String, Integer> out = new LinkedHashMap<>();
        for (JsonElement e : l.ka.getAsJsonArray("kelas")) out.put(teks(e.getAsJsonObject(), "subclass"), 0);
        for (Object[] g : gerbong(l.ka)) out.merge(teks((JsonObject) g[0], "subclass"), bebas((String) g[1], isi).size(), Integer::sum);
        return out;
    }

    /** [[name, number, [[row, column, number, letter, subclass, status 0 free / 1 taken]...]]...] */
    private List<Object> petaKursi(Leg l) {
        Set<String> isi = terisi(l);
        List<Object> out = new ArrayList<>();
        for (Object[] g : gerbong(l.ka)) {
            String label = (String) g[1];
            List<Object> kursi = new ArrayList<>();
            for (int b = 1; b <= BARIS; b++)
                for (int c = 0; c < HURUF.length(); c++)
                    kursi.add(Arrays.asList(b, c + 1, b, "" + HURUF.charAt(c), teks((JsonObject) g[0], "subclass"), isi.contains(label + "|" + b + HURUF.charAt(c)) ? 1 : 0));
            int pisah = label.lastIndexOf('-');
            out.add(Arrays.asList(label.substring(0, pisah), Integer.parseInt(label.substring(pisah + 1)), kursi));
        }
        return out;
    }

    private String cekCari(StubServer.Req r) {
        if (r.s("asal").isEmpty() || r.s("tujuan").isEmpty() || r.s("asal").equals(r.s("tujuan"))) return "Stasiun asal dan tujuan harus diisi dan berbeda";
        try {
            return LocalDate.parse(r.s("date"), TGL).isBefore(LocalDate.now()) ? "Tanggal keberangkatan sudah lewat" : null;
        } catch (DateTimeParseException e) {
            return "Tanggal tidak valid";
        }
    }

    private Map<String, Object> cariKai(StubServer.Req r) {
        String salah = cekCari(r);
        if (salah != null) return res(400, salah, null);
        List<Object> jadwal = new ArrayList<>();
        for (Leg l : jadwal(r.s("asal"), r.s("tujuan"), r.s("date"), false, null)) {
            Map<String, Integer> sisa = sisa(l);
            List<Object> kelas = new ArrayList<>();
            for (JsonElement e : l.ka.getAsJsonArray("kelas")) {
                JsonObject k = e.getAsJsonObject();
                kelas.add(Arrays.asList(teks(k, "subclass"), teks(k, "kelas"), sisa.get(teks(k, "subclass")), map("admin", k.get("admin").getAsLong(), "publish_fare", l.fare(k) + k.get("admin").getAsLong())));
            }
            jadwal.add(Arrays.asList(l.noka, teks(l.ka, "nama"), l.dep.format(TGL), l.arr.format(TGL), l.dep.format(JAM), l.arr.format(JAM), kelas));
        }
        return res(200, jadwal.isEmpty() ? "Jadwal tidak ditemukan" : "OK", map("code", "0", "asal", r.s("asal"), "tujuan", r.s("tujuan"), "tanggal", r.s("date"), "jadwal", jadwal));
    }

    private Map<String, Object> cariRailink(StubServer.Req r) {
        String salah = cekCari(r);
        if (salah != null) return res(400, salah, null);
        List<Object> jadwal = new ArrayList<>();
        for (Leg l : jadwal(r.s("asal"), r.s("tujuan"), r.s("date"), true, null)) {
            Map<String, Integer> sisa = sisa(l);
            List<Object> kelas = new ArrayList<>();
            for (JsonElement e : l.ka.getAsJsonArray("kelas")) {
                JsonObject k = e.getAsJsonObject();
                kelas.add(Arrays.asList(teks(k, "subclass"), l.fare(k), teks(k, "kelas"), sisa.get(teks(k, "subclass")), teks(k, "gerbong"), k.get("jumlah").getAsInt(),
                        map("admin", k.get("admin").getAsLong(), "publish_fare", l.fare(k) + k.get("admin").getAsLong())));
            }
            jadwal.add(Arrays.asList(l.noka, teks(l.ka, "nama"), l.dep.format(JAM), l.arr.format(JAM), kelas));
        }
        return res(200, jadwal.isEmpty() ? "Jadwal tidak ditemukan" : "OK", map("err_code", 0, "org", r.s("asal"), "des", r.s("tujuan"), "dep_date", r.s("date"), "schedule", jadwal));
    }

    // ---- bookings ----

    private static List<JsonObject> objek(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        if (o.has(k) && o.get(k).isJsonArray()) o.getAsJsonArray(k).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private Map<String, Object> pesan(StubServer.Req r) {
        Leg l = satu(r.s("noka"), r);
        if (l == null) return res(404, "Jadwal kereta tidak ditemukan", null);
        JsonObject kelas = null;
        for (JsonElement e : l.ka.getAsJsonArray("kelas")) if (teks(e.getAsJsonObject(), "subclass").equals(r.s("subclass"))) kelas = e.getAsJsonObject();
        if (kelas == null) return res(404, "Subkelas " + r.s("subclass") + " tidak ada di kereta ini", null);
        List<JsonObject> dewasa = objek(r.param, "pax_dewasa"), anak = objek(r.param, "pax_anak");
        JsonObject customer = r.param.has("customer") && r.param.get("customer").isJsonObject() ? r.param.getAsJsonObject("customer") : null;
        if (customer == null || teks(customer, "nama").isEmpty() || teks(customer, "nohp").isEmpty() || dewasa.isEmpty() || dewasa.size() > 4 || anak.size() > dewasa.size())
            return res(400, "Data pemesan atau penumpang tidak lengkap", null);
        Set<String> isi = terisi(l);
        String gerbong = r.s("gerbong");
        List<String> kursi = new ArrayList<>();
        for (String k : r.s("kursi").split(",")) if (!k.trim().isEmpty()) kursi.add(k.trim().toUpperCase());
        List<String> milikKelas = new ArrayList<>();
        for (Object[] g : gerbong(l.ka)) if (g[0] == kelas) milikKelas.add((String) g[1]);
        if (kursi.isEmpty()) {
            for (String g : milikKelas) {
                List<String> b = bebas(g, isi);
                if (b.size() >= dewasa.size()) {
                    gerbong = g;
                    kursi = new ArrayList<>(b.subList(0, dewasa.size()));
                    break;
                }
            }
            if (kursi.isEmpty()) return res(409, "Kursi tidak cukup", null);
        } else {
            if (kursi.size() != dewasa.size() || new HashSet<>(kursi).size() != kursi.size())
                return res(400, "Pilih satu kursi untuk tiap penumpang dewasa", null);
            if (!milikKelas.contains(gerbong)) return res(404, "Gerbong " + gerbong + " tidak ada untuk subkelas ini", null);
            List<String> semua = bebas(gerbong, new HashSet<>());
            for (String k : kursi) {
                if (!semua.contains(k)) return res(404, "Kursi " + k + " tidak ada di gerbong " + gerbong, null);
                if (isi.contains(gerbong + "|" + k)) return res(409, "Kursi " + k + " di gerbong " + gerbong + " sudah dipesan", null);
            }
        }
        Pesanan p = new Pesanan();
        p.id = s.seq();
        p.memberid = r.agen.memberid;
        p.bookCode = "KB" + Integer.toString(46656 + p.id * 7919, 36).toUpperCase();
        p.numCode = String.format("99%010d", p.id * 104729L);
        p.tanggal = StubServer.sekarang();
        p.leg = l;
        p.kelas = kelas;
        p.customer = customer;
        p.dewasa = dewasa;
        p.anak = anak;
        p.gerbong = gerbong;
        p.kursi = kursi;
        pesanan.add(p);
        return res(200, "Booking berhasil, kode booking " + p.bookCode, dataBooking(p));
    }

    private List<Object> pax(Pesanan p, boolean dewasa) {
        List<Object> out = new ArrayList<>();
        List<JsonObject> daftar = dewasa ? p.dewasa : p.anak;
        for (int i = 0; i < daftar.size(); i++) {
            JsonObject o = daftar.get(i);
            out.add(map("email", teks(o, "email"), "nama", teks(o, "nama"), "nohp", teks(o, "nohp"), "noid", teks(o, "noid"),
                    "tgllahir", teks(o, "tgllahir"), "gerbong", p.gerbong, "kursi", dewasa ? p.kursi.get(i) : "-"));
        }
        return out;
    }

    private Map<String, Object> dataBooking(Pesanan p) {
        List<Object> paxList = new ArrayList<>(), nama = new ArrayList<>(), kursi = new ArrayList<>();
        List<Object> semua = pax(p, true);
        semua.addAll(pax(p, false));
        for (int i = 0; i < semua.size(); i++) {
            @SuppressWarnings("unchecked") Map<String, Object> x = (Map<String, Object>) semua.get(i);
            paxList.add(Arrays.asList(x.get("nama"), x.get("noid"), x.get("nohp"), x.get("email"), x.get("tgllahir"), i < p.dewasa.size() ? "DEWASA" : "BAYI",
                    p.numCode, p.gerbong, x.get("kursi")));
            nama.add(x.get("nama"));
        }
        p.kursi.forEach(k -> kursi.add(Arrays.asList(p.gerbong, k)));
        Leg l = p.leg;
        long total = p.harga() + p.admin();
        return map("code", "0", "asal", l.asal, "tujuan", l.tujuan, "tgl_keberangkatan", l.dep.format(TGL), "tgl_kedatangan", l.arr.format(TGL),
                "jam_keberangkatan", l.dep.format(JAM), "jam_kedatangan", l.arr.format(JAM), "nokereta", l.noka, "book_code", p.bookCode,
                "num_code", p.numCode, "diskon", 0, "booking_id", p.id, "invoice_number", "INV/KAI/" + p.id, "nama_penumpang", nama, "kursi", kursi,
                "book_update", map("code", "0", "num_code", p.numCode, "tanggal", p.tanggal, "namakereta", teks(l.ka, "nama"), "harga", total,
                        "asal", l.asal, "tujuan", l.tujuan, "pax_list", paxList),
                "pax", map("dewasa", pax(p, true), "infant", pax(p, false)),
                "skema_harga", map("harga_normal", p.harga(), "admin", p.admin(), "publish_fare", total, "harga_end_user", total));
    }

    private Pesanan milik(StubServer.Req r, String id) {
        for (Pesanan p : pesanan) if (String.valueOf(p.id).equals(id) && p.memberid.equals(r.agen.memberid)) return p;
        return null;
    }

    private Map<String, Object> terbitkan(StubServer.Req r) {
        Pesanan p = milik(r, r.s("booking_id"));
        if (p == null) return res(404, "Booking tidak ditemukan", null);
        if (!p.status.equals(PENDING)) return res(409, p.status.equals(ISSUED) ? "Tiket sudah diterbitkan" : "Booking sudah dibatalkan", null);
        long total = p.harga() + p.admin(), komisi = 2000L * p.dewasa.size();
        if (r.agen.saldo < total) return res(402, "Saldo tidak mencukupi", null);
        s.ubahSaldo(r.agen, -total, "Tiket " + teks(p.leg.ka, "nama") + " " + p.leg.asal + "-" + p.leg.tujuan + " " + p.bookCode);
        p.status = ISSUED;
        s.catatKomisi(r.agen, komisi, p.bookCode, "Komisi tiket " + teks(p.leg.ka, "nama"), "Tiket Kereta");
        return res(200, "Tiket diterbitkan", map("code", "0", "book_code", p.bookCode, "msg", "Tiket berhasil diterbitkan, kode booking " + p.bookCode,
                "biaya_admin", p.admin(), "diskon", 0, "harga", p.harga(), "harga_net", total, "commision_fee_agen", komisi, "potong_saldo", total,
                "commision_fee_premium", 0));
    }

    private Map<String, Object> batal(StubServer.Req r) {
        Pesanan p = milik(r, r.s("booking_id"));
        if (p == null) return res(404, "Booking tidak ditemukan", null);
        if (!p.status.equals(PENDING)) return res(409, p.status.equals(ISSUED) ? "Tiket yang sudah diterbitkan tidak bisa dibatalkan" : "Booking sudah dibatalkan", null);
        p.status = BATAL;
        p.alasan = r.s("alasan");
        return res(200, "Booking " + p.bookCode + " dibatalkan", null);
    }

    private Map<String, Object> riwayat(StubServer.Req r) {
        List<Object> out = new ArrayList<>();
        long offset = Math.max(0, r.n("offset"));
        DateTimeFormatter lengkap = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
        for (int i = pesanan.size() - 1; i >= 0; i--) {
            Pesanan p = pesanan.get(i);
            if (!p.memberid.equals(r.agen.memberid) || offset-- > 0 || out.size() >= 20) continue;
            Leg l = p.leg;
            out.add(map("no", out.size() + 1, "id", p.id, "business_type", "b2b", "color", p.status.equals(ISSUED) ? "green" : "red", "tanggal", p.tanggal,
                    "book_code", p.bookCode, "customer", teks(p.customer, "nama"), "asal", l.asal, "tujuan", l.tujuan, "harga", p.harga() + p.admin(),
                    "tgl_berangkat", l.dep.format(lengkap), "tgl_tiba", l.arr.format(lengkap), "bonus", 0, "ket", p.status, "nama_kereta", teks(l.ka, "nama"),
                    "asal_kota", stasiun(l.asal, 1), "asal_stasiun", stasiun(l.asal, 0), "tujuan_kota", stasiun(l.tujuan, 1), "tujuan_stasiun", stasiun(l.tujuan, 0),
                    "pax", pax(p, true)));
        }
        return res(200, "OK", out);
    }

    private Map<String, Object> detail(StubServer.Req r) {
        Pesanan p = milik(r, r.s("id"));
        if (p == null) return res(404, "Booking tidak ditemukan", null);
        Leg l = p.leg;
        DateTimeFormatter tgl = DateTimeFormatter.ofPattern("d-M-yyyy"), jam = DateTimeFormatter.ofPattern("HH:mm");
        long total = p.harga() + p.admin();
        return res(200, "OK", map("id_details", p.id, "nama", teks(p.customer, "nama"), "tanggal_berangkat", l.dep.toLocalDate().toString(),
                "kode_pembayaran", p.numCode, "book_code", p.bookCode, "tanggal", p.tanggal, "no_ka", l.noka, "nama_ka", teks(l.ka, "nama"),
                "no_kursi", p.gerbong + " " + String.join(",", p.kursi),
                "berangkat", map("asal", l.asal, "tanggal", l.dep.format(tgl), "jam", l.dep.format(jam), "nama_stasiun", stasiun(l.asal, 0)),
                "tiba", map("asal", l.tujuan, "tanggal", l.arr.format(tgl), "jam", l.arr.format(jam), "nama_stasiun", stasiun(l.tujuan, 0)),
                "jumlah_penumpang", map("adult", p.dewasa.size(), "child", p.anak.size()),
                "harga_satuan", map("adult", l.fare(p.kelas), "child", 0),
                "total_harga", map("dewasa", p.harga(), "anak", "0", "diskon", 0, "biaya_admin", p.admin()),
                "harga_total", total, "admin", p.admin(), "potong_saldo", p.status.equals(ISSUED) ? total : 0));
    }
}
