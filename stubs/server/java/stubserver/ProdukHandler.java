package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.map;
import static stubserver.StubServer.res;
import static stubserver.StubServer.rupiah;
import static stubserver.StubServer.teks;

/** Catalogue (categories, operators, products), purchases, bill inquiries and bill payments. */
class ProdukHandler {
    private final StubServer s;
    private final SecureRandom acak = new SecureRandom();
    /** Inquiries by reff_id: the customer, product and member they were made for. */
    private final Map<String, Object[]> inquiry = new HashMap<>();

    ProdukHandler(StubServer s) {
        this.s = s;
        s.on("produk", "list-kategori", "s", this::kategori);
        s.on("produk", "list-operator-by-kategori", "", this::operator);
        s.on("produk", "list-produk-by-operator-id", "", this::produk);
        s.on("produk", "list-produk-bayar", "s", this::produkBayar);
        s.on("ppob", "bayar", "", r -> r.s("reff_id").isEmpty() ? beli(r) : bayarTagihan(r));
        s.on("ppob", "inquiry", "", this::inquiry);
    }

    private static long angka(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsLong() : 0;
    }

    private JsonObject kategoriProduk(JsonObject produk) {
        String op = teks(produk, "operator");
        JsonObject o = s.cari("operator", "id", op);
        return s.cari("kategori", "id", o != null ? teks(o, "kategori") : op);
    }

    private Map<String, Object> kategori(StubServer.Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : s.daftar("kategori"))
            if (teks(e.getAsJsonObject(), "kelompok").equalsIgnoreCase(r.s("kelompok")))
                out.add(map("id", angka(e.getAsJsonObject(), "id"), "kategori", teks(e.getAsJsonObject(), "kategori"), "deskripsi", teks(e.getAsJsonObject(), "deskripsi")));
        return res(200, "OK", out);
    }

    private Map<String, Object> operator(StubServer.Req r) {
        JsonObject kat = s.cari("kategori", "kategori", r.s("kategori"));
        if (kat == null) return res(404, "Kategori tidak ditemukan", null);
        List<Object> out = new ArrayList<>();
        for (JsonElement e : s.daftar("operator"))
            if (teks(e.getAsJsonObject(), "kategori").equals(teks(kat, "id")))
                out.add(map("id", angka(e.getAsJsonObject(), "id"), "operator", teks(e.getAsJsonObject(), "operator")));
        return res(200, "OK", out);
    }

    private Map<String, Object> produk(StubServer.Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : s.daftar("produk")) {
            JsonObject p = e.getAsJsonObject();
            if (teks(p, "operator").equals(r.s("operator_id")))
                out.add(map("id", angka(p, "id"), "kode", teks(p, "kode"), "nama", teks(p, "nama"), "denom", teks(p, "denom"), "harga", angka(p, "harga")));
        }
        return res(200, "OK", out);
    }

    /** Bill products whose category name holds kelompok (e.g. "PLN"), or all bill products. */
    private Map<String, Object> produkBayar(StubServer.Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : s.daftar("produk")) {
            JsonObject kat = kategoriProduk(e.getAsJsonObject());
            if (teks(kat, "kelompok").equals("POST") && teks(kat, "kategori").contains(r.s("kelompok").toUpperCase()))
                out.add(map("kode_produk", teks(e.getAsJsonObject(), "kode"), "operator", teks(e.getAsJsonObject(), "nama")));
        }
        return res(200, "OK", out);
    }

    private JsonObject pelanggan(String id, JsonObject kategori) {
        for (JsonElement e : s.daftar("pelanggan")) {
            JsonObject p = e.getAsJsonObject();
            if (teks(p, "id_pelanggan").equals(id) && teks(p, "kategori").equals(teks(kategori, "id"))) return p;
        }
        return null;
    }

    private void catatTrx(StubServer.Agen a, String tipe, JsonObject produk, String idPel, String kontak, String ket, String vsn, long harga, int id) {
        s.trx.add(map("id", id, "memberid", a.memberid, "trx_date", StubServer.sekarang(), "invoice_number", "INV/" + id, "invoice_id", String.valueOf(id),
                "kode_produk", teks(produk, "kode"), "id_pelanggan", idPel, "vsn", vsn, "kontak_pelanggan", kontak, "keterangan", ket,
                "status", "valid", "tipe", tipe, "potong_saldo", harga, "id_produkh2h", angka(produk, "id")));
    }

    private String digit(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(acak.nextInt(10));
        return b.toString();
    }

    private Map<String, Object> beli(StubServer.Req r) {
        JsonObject p = s.cari("produk", "id", r.s("produk"));
        JsonObject kat = p == null ? null : kategoriProduk(p);
        if (p == null || !teks(kat, "kelompok").equals("PRE")) return res(404, "Produk tidak ditemukan", null);
        String tujuan = r.s("msisdn"), idPel = r.s("id_pelanggan").isEmpty() ? tujuan : r.s("id_pelanggan");
        if (idPel.isEmpty()) return res(400, "Nomor tujuan wajib diisi", null);
        long harga = angka(p, "harga");
        if (harga <= 0) return res(403, "Produk sedang tidak tersedia", null);
        boolean pln = teks(kat, "kategori").equals("PLN PREPAID");
        JsonObject pel = pln ? pelanggan(idPel, kat) : null;
        if (pln && pel == null) return res(404, "ID pelanggan " + idPel + " tidak ditemukan", null);
        if (r.agen.saldo < harga) return res(402, "Saldo tidak mencukupi", null);
        int id = s.seq();
        String nama = teks(p, "nama"), sn = digit(16), token = "";
        s.ubahSaldo(r.agen, -harga, "Pembelian " + nama + " " + idPel);
        StringBuilder struk = new StringBuilder("TRX ID: " + id + "|Tanggal: " + LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH.mm"))
                + "|Produk: " + nama + "|No Tujuan: " + idPel);
        if (pln) {
            token = digit(20).replaceAll("(\\d{4})(?!$)", "$1-");
            struk.append("|Nama: ").append(teks(pel, "nama")).append("|Tarif/Daya: ").append(teks(pel, "tarif")).append("/").append(teks(pel, "daya"))
                    .append(" VA|Token: ").append(token);
        } else {
            struk.append("|SN: ").append(sn);
        }
        struk.append("|Harga: ").append(rupiah(harga)).append("|Status: SUKSES");
        catatTrx(r.agen, "pembelian", p, idPel, tujuan, "Pembelian " + nama, pln ? token : sn, harga, id);
        s.catatKomisi(r.agen, angka(p, "komisi"), String.valueOf(id), "Komisi " + nama, "Pembelian");
        return res(200, "Transaksi " + nama + " ke " + idPel + " berhasil", map("token", token, "kode_voucher", sn, "message", "SUKSES",
                "struk", struk.toString(), "operator", nama, "msisdn", idPel, "potong_saldo", harga, "nominal", harga));
    }

    private static String strukTagihan(JsonObject pel, long admin, String reff) {
        long tagihan = angka(pel, "tagihan");
        return "ID Pelanggan\t: " + teks(pel, "id_pelanggan") + "\nNama\t: " + teks(pel, "nama") + "\nPeriode\t: " + teks(pel, "periode")
                + "\nTagihan\t: " + rupiah(tagihan) + "\nAdmin\t: " + rupiah(admin) + "\nTotal Bayar\t: " + rupiah(tagihan + admin) + "\nNo Reff\t: " + reff;
    }

    private Map<String, Object> inquiry(StubServer.Req r) {
        JsonObject p = s.cari("produk", "id", r.s("produk"));
        JsonObject kat = p == null ? null : kategoriProduk(p);
        if (p == null || !teks(kat, "kelompok").equals("POST")) return res(404, "Produk tidak ditemukan", null);
        if (r.s("id_pelanggan").isEmpty()) return res(400, "ID pelanggan wajib diisi", null);
        JsonObject pel = pelanggan(r.s("id_pelanggan"), kat);
        if (pel == null) return res(404, "ID pelanggan " + r.s("id_pelanggan") + " tidak ditemukan", null);
        if (pel.has("lunas")) return res(409, "Tagihan " + teks(pel, "periode") + " sudah lunas", null);
        String reff = "R" + s.seq() + digit(6);
        long tagihan = angka(pel, "tagihan"), admin = angka(p, "admin");
        inquiry.put(reff, new Object[]{pel, p, r.agen.memberid});
        return res(200, "Tagihan ditemukan", map("struk", strukTagihan(pel, admin, reff), "detail", map("id_pelanggan", teks(pel, "id_pelanggan"),
                "nama_pelanggan", teks(pel, "nama"), "tagihan", tagihan, "admin_bank", admin, "total_bayar", tagihan + admin, "reff_id", reff)));
    }

    /** Pays the bill an inquiry found; errcode is a String in both bill payment classes. */
    private Map<String, Object> bayarTagihan(StubServer.Req r) {
        Map<String, Object> out = bayar(r);
        out.put("errcode", String.valueOf(out.get("errcode")));
        return out;
    }

    private Map<String, Object> bayar(StubServer.Req r) {
        Object[] inq = inquiry.get(r.s("reff_id"));
        if (inq == null || !inq[2].equals(r.agen.memberid)) return res(404, "Nomor referensi tidak dikenal, lakukan cek tagihan dulu", null);
        JsonObject pel = (JsonObject) inq[0], p = (JsonObject) inq[1];
        if (pel.has("lunas")) return res(409, "Tagihan " + teks(pel, "periode") + " sudah dibayar", null);
        long tagihan = angka(pel, "tagihan"), admin = angka(p, "admin");
        if (r.agen.saldo < tagihan + admin) return res(402, "Saldo tidak mencukupi", null);
        int id = s.seq();
        String idPel = teks(pel, "id_pelanggan"), ket = "Pembayaran " + teks(p, "nama") + " " + teks(pel, "periode");
        s.ubahSaldo(r.agen, -(tagihan + admin), ket + " " + idPel);
        pel.addProperty("lunas", true);
        catatTrx(r.agen, "pembayaran", p, idPel, r.s("msisdn"), ket, r.s("reff_id"), tagihan + admin, id);
        s.catatKomisi(r.agen, angka(p, "komisi"), String.valueOf(id), "Komisi " + ket, "Pembayaran");
        return res(200, "Pembayaran berhasil", map("struk", strukTagihan(pel, admin, r.s("reff_id")) + "\nStatus\t: LUNAS", "status", "LUNAS",
                "reff_id", r.s("reff_id"), "tagihan", String.valueOf(tagihan), "admin_bank", String.valueOf(admin), "charge", "0",
                "total_tagihan", String.valueOf(tagihan + admin), "params", map("reff_id", r.s("reff_id"), "tagihan", String.valueOf(tagihan), "supplier", "stub"),
                "details", map("id_pelanggan", idPel, "nama_pelanggan", teks(pel, "nama"), "periode", teks(pel, "periode"), "tarif", teks(pel, "tarif"),
                        "daya", teks(pel, "daya"), "usage", teks(pel, "usage"), "swref", r.s("reff_id"))));
    }
}
