package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.map;
import static stubserver.StubServer.res;

/** Device check, log-in, registration, balance, profile, password, messages and support. */
class AkunHandler {
    private static final String HURUF = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private final StubServer s;
    private final SecureRandom acak = new SecureRandom();
    final Map<String, String> otp = new HashMap<>();
    private final Map<String, StubServer.Agen> calon = new HashMap<>();
    private final List<String> terverifikasi = new ArrayList<>();
    private final List<Map<String, Object>> dukungan = new ArrayList<>();

    AkunHandler(StubServer s) {
        this.s = s;
        s.on("authentication", "check-device", "so", this::cekDevice);
        s.on("authentication", "login-wallet", "o", this::login);
        s.on("authentication", "reset-password-wallet", "o", this::resetPassword);
        s.on("authentication", "validate-otp", "o", this::validasiOtp);
        s.on("member", "get-provinsi", "so", r -> wilayah(s.data.getAsJsonObject("provinsi"), null, "provinsi"));
        s.on("member", "get-kabupaten-by-provinsi", "so", r -> wilayah(s.data.getAsJsonObject("provinsi"), r.s("provinsi"), "kabupaten"));
        s.on("member", "get-kecamatan-by-kabupaten", "so", r -> wilayah(s.data.getAsJsonObject("provinsi"), r.s("kabupaten"), "kecamatan"));
        s.on("member", "register-wallet", "o", this::register);
        s.on("member", "create-password", "o", this::buatPassword);
        s.on("member", "check-balance", "s", r -> res(200, "Saldo ditemukan", map("saldo", String.valueOf(r.agen.saldo))));
        s.on("member", "update-profile", "", this::ubahProfil);
        s.on("member", "update-password-wallet", "", this::ubahPassword);
        s.on("member", "set-profile-pic", "s", this::setFoto);
        s.on("member", "get-profile-pic", "", r -> res(200, "Foto profil", map("image", r.agen.image)));
        s.on("mobile", "get-message", "s", this::pesan);
        s.on("mobile", "support", "s", this::support);
    }

    private StubServer.Agen pemilikDevice(String deviceId) {
        for (StubServer.Agen a : s.agen) if (a.devices.contains(deviceId)) return a;
        return null;
    }

    private Map<String, Object> cekDevice(StubServer.Req r) {
        if (r.s("device_id").isEmpty()) return res(400, "ID perangkat tidak terbaca", null);
        return pemilikDevice(r.s("device_id")) != null ? res(200, "Perangkat terdaftar", null) : res(406, "Perangkat belum terdaftar", null);
    }

    private Map<String, Object> login(StubServer.Req r) {
        StubServer.Agen a = s.agenById(r.s("username"));
        if (a == null || !a.password.equalsIgnoreCase(r.s("password"))) return res(403, "Nomor HP atau password salah", null);
        return res(200, "Login berhasil", map("sessionid", s.sesiBaru(a), "memberid", a.memberid, "nama", a.nama, "kontak", a.kontak,
                "image", a.image, "email", a.email, "tanggal_lahir", a.tanggal_lahir, "perusahaan", a.perusahaan, "alamat", a.alamat));
    }

    private Map<String, Object> resetPassword(StubServer.Req r) {
        StubServer.Agen a = pemilikDevice(r.s("device_id"));
        if (a == null) return res(404, "Perangkat belum terdaftar", null);
        String baru = String.format("%06d", acak.nextInt(1000000));
        a.password = StubServer.md5(baru);
        s.kirimSms(a.kontak, "Password baru Anda: " + baru);
        return res(200, "Password baru telah dikirim lewat SMS ke " + a.kontak, null);
    }

    /** Names at one level of the province → regency → district tree; parent null = provinces. */
    private Map<String, Object> wilayah(JsonObject pohon, String induk, String field) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (field.equals("provinsi")) pohon.keySet().forEach(k -> out.add(map("provinsi", k)));
        for (String prov : pohon.keySet()) {
            JsonObject kab = pohon.getAsJsonObject(prov);
            if (field.equals("kabupaten") && prov.equalsIgnoreCase(induk)) kab.keySet().forEach(k -> out.add(map("kabupaten", k)));
            for (String k : kab.keySet())
                if (field.equals("kecamatan") && k.equalsIgnoreCase(induk))
                    kab.getAsJsonArray(k).forEach(e -> out.add(map("kecamatan", e.getAsString())));
        }
        return out.isEmpty() ? res(404, "Data wilayah tidak ditemukan", out) : res(200, "OK", out);
    }

    private Map<String, Object> register(StubServer.Req r) {
        String hp = r.s("hp");
        if (hp.isEmpty() || r.s("nama").isEmpty()) return res(403, "Nama dan nomor HP wajib diisi", null);
        if (s.agenById(hp) != null) return res(403, "Nomor HP sudah terdaftar", null);
        StubServer.Agen a = calon.get(hp);
        if (a == null) {
            a = new StubServer.Agen();
            a.memberid = String.format("M%04d", s.agen.size() + calon.size() + 1);
            calon.put(hp, a);
        }
        a.kontak = hp;
        a.nama = r.s("nama");
        a.email = r.s("email");
        a.alamat = String.join(", ", r.s("alamat"), r.s("kecamatan"), r.s("kota"), r.s("provinsi"));
        a.kota = r.s("kota");
        a.tanggal_lahir = r.s("tgl_lahir");
        a.perusahaan = r.s("perusahaan");
        StubServer.Agen upline = s.agenById(r.s("upline_id"));
        a.upline = upline == null ? "" : upline.memberid;
        a.date_reg = LocalDate.now().toString();
        StringBuilder kode = new StringBuilder();
        for (int i = 0; i < 6; i++) kode.append(HURUF.charAt(acak.nextInt(HURUF.length())));
        otp.put(hp, kode.toString());
        s.kirimSms(hp, "Terima kasih telah melakukan registrasi Aplikasi PPOB, kode unik Anda: " + kode + " (rahasia)");
        return res(200, "Registrasi berhasil, kode unik dikirim lewat SMS", null);
    }

    private Map<String, Object> validasiOtp(StubServer.Req r) {
        String hp = r.s("kontak");
        if (!r.s("kode").equals(otp.get(hp)) || !calon.containsKey(hp)) return res(403, "Kode unik salah", null);
        otp.remove(hp);
        terverifikasi.add(hp);
        return res(200, "Verifikasi berhasil", map("memberid", calon.get(hp).memberid));
    }

    private Map<String, Object> buatPassword(StubServer.Req r) {
        StubServer.Agen a = null;
        for (StubServer.Agen c : calon.values()) if (c.memberid.equals(r.s("memberid")) && terverifikasi.contains(c.kontak)) a = c;
        if (a == null) return res(403, "Member belum terverifikasi", null);
        if (r.s("password").isEmpty()) return res(403, "Password wajib diisi", null);
        a.password = r.s("password");
        if (!r.s("device_id").isEmpty()) a.devices.add(r.s("device_id"));
        calon.remove(a.kontak);
        terverifikasi.remove(a.kontak);
        s.agen.add(a);
        return res(200, "Password berhasil dibuat", map("memberid", a.memberid, "nama", a.nama, "username", a.kontak, "saldo", "0",
                "sessionid", s.sesiBaru(a), "upline_id", a.upline, "reff_from", a.upline, "id_referal", a.memberid));
    }

    private Map<String, Object> ubahProfil(StubServer.Req r) {
        if (r.s("nama").isEmpty()) return res(400, "Nama wajib diisi", null);
        r.agen.nama = r.s("nama");
        r.agen.alamat = r.s("alamat");
        return res(200, "Profil berhasil diubah", null);
    }

    private Map<String, Object> ubahPassword(StubServer.Req r) {
        if (!r.agen.password.equalsIgnoreCase(r.s("old_password"))) return res(403, "Password lama salah", null);
        if (r.s("new_password").isEmpty() || !r.s("new_password").equals(r.s("confirm_password")))
            return res(400, "Konfirmasi password tidak sama", null);
        r.agen.password = r.s("new_password");
        return res(200, "Update password sukses.", null);
    }

    private Map<String, Object> setFoto(StubServer.Req r) {
        byte[] foto;
        try {
            foto = Base64.getMimeDecoder().decode(r.s("body"));
        } catch (IllegalArgumentException e) {
            foto = new byte[0];
        }
        if (foto.length == 0) return res(400, "Foto tidak valid", null);
        s.avatar.put(r.agen.memberid, foto);
        r.agen.image = s.url() + "avatar/" + r.agen.memberid + ".jpg";
        return res(200, "Foto profil berhasil diubah", map("image", r.agen.image));
    }

    private Map<String, Object> pesan(StubServer.Req r) {
        List<Object> out = new ArrayList<>();
        s.daftar("pesan").forEach(e -> {
            String untuk = StubServer.teks(e.getAsJsonObject(), "memberid");
            if (untuk.isEmpty() || untuk.equals(r.agen.memberid)) out.add(0, e);
        });
        return res(200, "OK", out);
    }

    private Map<String, Object> support(StubServer.Req r) {
        if (r.s("isi").isEmpty()) return res(400, "Isi pesan wajib diisi", null);
        dukungan.add(map("memberid", r.agen.memberid, "tipe", r.s("tipe"), "isi", r.s("isi"), "tanggal", StubServer.sekarang()));
        return res(200, "Terima kasih, " + (r.s("tipe").equals("komplain") ? "komplain" : "saran") + " Anda sudah kami terima", null);
    }
}
