// Stand-in for the app's server: every call is a POST to "/" whose JSON page + function pick a handler; state is seeded from stubs/server/data.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

public class StubServer {

    interface Fn {
        Map<String, Object> call(Req r) throws Exception;
    }

    /** One call: its param object and the agent its session belongs to (null when none). */
    static class Req {
        final JsonObject param;
        final Agen agen;

        Req(JsonObject param, Agen agen) {
            this.param = param;
            this.agen = agen;
        }

        String s(String k) {
            JsonElement e = param.get(k);
            return e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
        }

        /** A whole amount, or -1 when missing or not a number. */
        long n(String k) {
            try {
                return Long.parseLong(s(k).replaceAll("[.,]", ""));
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }

    static class Agen {
        String memberid, kontak, password, nama, email, tanggal_lahir, perusahaan, alamat, kota, upline, date_reg;
        String image = "";
        long saldo;
        List<String> devices = new ArrayList<>();
    }

    private static class Route {
        Fn fn;
        boolean teks, terbuka;
    }

    static final Gson GSON = new Gson();
    static final DateTimeFormatter WAKTU = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final JsonObject data;
    final List<Agen> agen;
    final Map<String, Agen> sesi = new HashMap<>();
    final Map<String, byte[]> avatar = new HashMap<>();
    final Map<String, String> sms = new HashMap<>();
    final List<Map<String, Object>> trx = new ArrayList<>(), mutasi = new ArrayList<>(), komisi = new ArrayList<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final AkunHandler akun;
    private int seq = 1;
    private HttpServer http;

    StubServer(Path dataFile) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        agen = GSON.fromJson(data.get("agen"), new TypeToken<ArrayList<Agen>>() {}.getType());
        akun = new AkunHandler(this);
        new ProdukHandler(this);
        new RiwayatHandler(this);
        new MitraHandler(this);
        new KeretaHandler(this);
        new TopupHandler(this);
    }

    public static StubServer start(int port) throws IOException {
        return start(port, Paths.get("stubs/server/data.json"));
    }

    public static StubServer start(int port, Path data) throws IOException {
        StubServer s = new StubServer(data);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", ex -> {
            byte[] out;
            int code = 200;
            try {
                if ("POST".equals(ex.getRequestMethod())) {
                    out = s.handle(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                    ex.getResponseHeaders().set("Content-Type", "application/json");
                } else {
                    out = s.foto(ex.getRequestURI().getPath());
                    if (out == null) {
                        code = 404;
                        out = new byte[0];
                    }
                    ex.getResponseHeaders().set("Content-Type", "image/jpeg");
                }
            } catch (Exception e) {
                code = 500;
                out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            }
            ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stub server: " + s.url());
    }

    // ---- accessors for tests: state the app can't show ----

    /** The registration code last issued for this phone number. */
    public synchronized String otpFor(String hp) {
        return akun.otp.get(hp);
    }

    /** The last SMS text the server would have sent to this number (registration code, new password). */
    public synchronized String lastSms(String hp) {
        return sms.get(hp);
    }

    public synchronized long saldo(String memberid) {
        return agenById(memberid).saldo;
    }

    public synchronized void setSaldo(String memberid, long saldo) {
        agenById(memberid).saldo = saldo;
    }

    /** The purchases and bill payments recorded for this agent, oldest first. */
    public synchronized List<Map<String, Object>> transactions(String memberid) {
        return milik(trx, memberid);
    }

    /** Makes the device known to the device check as the given agent's. */
    public synchronized void addDevice(String deviceId, String memberid) {
        agenById(memberid).devices.add(deviceId);
    }

    /** Makes the device unknown to the device check. */
    public synchronized void removeDevice(String deviceId) {
        agen.forEach(a -> a.devices.remove(deviceId));
    }

    // ---- dispatch ----

    /** flags: "s" = this class's errcode is a String, "o" = no session needed. */
    void on(String page, String function, String flags, Fn fn) {
        Route r = new Route();
        r.fn = fn;
        r.teks = flags.contains("s");
        r.terbuka = flags.contains("o");
        routes.put(page + "/" + function, r);
    }

    synchronized String handle(String raw) {
        JsonObject body;
        try {
            body = new JsonParser().parse(raw).getAsJsonObject();
        } catch (RuntimeException e) {
            return GSON.toJson(res(400, "Permintaan tidak valid", null));
        }
        String key = teks(body, "page") + "/" + teks(body, "function");
        Route rt = routes.get(key);
        if (rt == null) return GSON.toJson(res(404, "Fungsi tidak dikenal: " + key, null));
        JsonElement p = body.get("param") != null && body.get("param").isJsonObject() ? body.get("param") : body.get("paramsBase");
        Agen a = sesi.get(teks(body, "sessionid"));
        Map<String, Object> out;
        try {
            out = a == null && !rt.terbuka ? res(401, "Sesi berakhir, silakan login kembali", null)
                    : rt.fn.call(new Req(p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject(), a));
        } catch (Exception e) {
            out = res(500, "Terjadi kesalahan: " + e, null);
        }
        if (rt.teks && out.get("errcode") instanceof Integer) out.put("errcode", String.valueOf(out.get("errcode")));
        return GSON.toJson(out);
    }

    // ---- helpers shared by the handlers ----

    static Map<String, Object> res(int code, String pesan, Object data) {
        Map<String, Object> m = map("status", code == 200 ? "success" : "failed", "errcode", code, "message", pesan, "remarks", pesan);
        if (data != null) m.put("data", data);
        return m;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String teks(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String sekarang() {
        return LocalDateTime.now().format(WAKTU);
    }

    static String rupiah(long n) {
        return "Rp " + String.format("%,d", n).replace(',', '.');
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized int seq() {
        return seq++;
    }

    String sesiBaru(Agen a) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sesi.put(id, a);
        return id;
    }

    /** An agent by member id or phone number. */
    Agen agenById(String id) {
        for (Agen a : agen) if (a.memberid.equals(id) || a.kontak.equals(id)) return a;
        return null;
    }

    JsonObject cari(String daftar, String field, String nilai) {
        for (JsonElement e : data.getAsJsonArray(daftar)) if (teks(e.getAsJsonObject(), field).equals(nilai)) return e.getAsJsonObject();
        return null;
    }

    JsonArray daftar(String nama) {
        return data.getAsJsonArray(nama);
    }

    /** Changes the balance and records the mutation with the balance before and after. */
    void ubahSaldo(Agen a, long delta, String ket) {
        long awal = a.saldo;
        a.saldo += delta;
        mutasi.add(map("id", seq(), "memberid", a.memberid, "tanggal", sekarang(), "debet", String.valueOf(delta < 0 ? -delta : 0),
                "kredit", String.valueOf(delta > 0 ? delta : 0), "lastsaldo", String.valueOf(awal), "currsaldo", String.valueOf(a.saldo), "ket", ket));
    }

    void catatKomisi(Agen a, long jumlah, String reff, String ket, String jenis) {
        if (jumlah > 0) komisi.add(map("id", String.valueOf(seq()), "memberid", a.memberid, "reff", reff, "tanggal", sekarang(),
                "tgl_transfer", "", "jumlah", String.valueOf(jumlah), "keterangan", ket, "status", "belum ditransfer", "jenis", jenis));
    }

    void kirimSms(String hp, String teks) {
        sms.put(hp, teks);
        System.out.println("SMS ke " + hp + ": " + teks);
    }

    static List<Map<String, Object>> milik(List<Map<String, Object>> rows, String memberid) {
        return rows.stream().filter(m -> memberid.equals(m.get("memberid"))).collect(Collectors.toList());
    }

    private synchronized byte[] foto(String path) {
        return path.startsWith("/avatar/") ? avatar.get(path.substring(8).replace(".jpg", "")) : null;
    }
}
