// Part of the stand-in for the app's HTTP backend (see BackendServer): accounts, login (password, SMS
// code, WeChat), the SMS and picture codes, password change, the profile and its industries/skills,
// and the chat groups started from the main screen.
// No SMS is sent: the code "sent" is kept, and tests read it with lastSmsCode.
package com.lanratra.backend;

import com.google.gson.JsonObject;
import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class UserPaths {

    /** A user; its JSON is the profile reply (bean UserInfo). */
    public static class User {
        public String id;
        public String mobile;
        public transient String password;
        public transient String unionId;
        public transient String openId;
        public String nickName;
        public String headpic = "";
        public int gender = 1;
        public String position = "";
        public String email = "";
        public String remark = "";
        /** null until the user picks industries: the reply then leaves them out (the picker splits a present value) */
        public String industryIds;
        public String industryNames = "";
        public String jId;
        public String skillIds = "";
        public String skillNames = "";
        /** null until the app sends one (a user who never shared a location has none) */
        public String latitude;
        public String longitude;
        /** the address of the user's QR card, which the server draws */
        public String qrCode;
        public int isBindBank;
        public String realName = "";
        public int isRealNameAuth;
        public int resumeAuditStatus;
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> imgCodes = new HashMap<>();
    private String lastImgKey;
    private int nextId = 10001;
    private final Random random = new Random();
    /** The server's lock: requests run under it, so the test hooks take it too. */
    private Object lock = this;

    private BackendServer server;

    void install(BackendServer s) {
        lock = s;
        server = s;
        s.on("sdyk-user/checkUserIsExists/v304/checkUserIsExists.shtml", req -> byMobile(req.get("mobile")) == null ? 0 : 1);
        s.on("sdyk-third-party/sendCode/v304/sendCode.shtml", req -> {
            String mobile = req.need("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new BackendServer.Fail("手机号码格式不正确");
            }
            smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
            return null;
        });
        s.on("sdyk-user/loginforpwd/v304/loginforpwd.shtml", req -> {
            User u = byMobile(req.need("mobile"));
            if (u == null) {
                throw new BackendServer.Fail("该手机号未注册");
            }
            if (!req.get("password").equals(u.password)) {
                throw new BackendServer.Fail("密码错误");
            }
            return loginReply(u);
        });
        s.on("sdyk-user/loginforcode/v304/loginforcode.shtml", req -> {
            User u = byMobile(req.need("mobile"));
            if (u == null) {
                throw new BackendServer.Fail("该手机号未注册");
            }
            useSmsCode(u.mobile, req.get("code"));
            return loginReply(u);
        });
        s.on("sdyk-user/register/v304/register.shtml", req -> {
            String mobile = req.need("mobile");
            if (byMobile(mobile) != null) {
                throw new BackendServer.Fail("手机号已注册");
            }
            String password = req.need("password");
            useSmsCode(mobile, req.get("code"));
            User u = register(mobile, password, null);
            u.position = req.get("position");
            return loginReply(u);
        });
        s.on("sdyk-user/loginForWx/v304/loginForWx.shtml", req -> {
            String mobile = req.need("mobile");
            User u = byMobile(mobile);
            if (u == null) {
                if (req.get("password").isEmpty()) {
                    throw new BackendServer.Fail("该手机号未注册");
                }
                useSmsCode(mobile, req.get("code"));
                u = register(mobile, req.get("password"), req.params.get("nickName"));
                u.position = req.get("position");
                u.headpic = req.get("headpic");
                u.longitude = req.params.get("longitude");
                u.latitude = req.params.get("latitude");
            }
            u.unionId = req.get("unionId");
            u.openId = req.get("openId");
            return loginReply(u);
        });
        s.on("sdyk-user/imgVerificationCode/v304/imgVerificationCode.shtml", req -> {
            String key = UUID.randomUUID().toString();
            String code = String.format("%04d", random.nextInt(10000));
            imgCodes.put(key, code);
            lastImgKey = key;
            return Json.obj("key", key, "imgStr", Base64.getEncoder().encodeToString(png(code)));
        });
        s.on("sdyk-user/checkImgVerificationCode/v304/checkImgVerificationCode.shtml", req -> {
            String code = imgCodes.get(req.get("key"));
            if (code == null || !code.equalsIgnoreCase(req.get("code").trim())) {
                throw new BackendServer.Fail("图形验证码错误");
            }
            imgCodes.remove(req.get("key"));
            return null;
        });
        s.on("sdyk-user/updatePassword/v304/updatePassword.shtml", req -> {
            User u = req.get("userId").isEmpty() ? byMobile(req.get("mobile")) : users.get(req.get("userId"));
            if (u == null) {
                throw new BackendServer.Fail("用户不存在");
            }
            String password = req.need("password");
            useSmsCode(u.mobile, req.get("code"));
            u.password = password;
            return null;
        });
        s.on("sdyk-user/auth/findUserInfo/v304/findUserInfo.shtml", req -> user(req.get("userId")));
        s.on("sdyk-user/auth/saveOrUpdateUserIndustry/v304/saveOrUpdateUserIndustry.shtml", req -> {
            User u = user(req.get("userId"));
            u.industryIds = req.get("industryIds");
            u.industryNames = req.get("industryNames");
            return null;
        });
        s.on("sdyk-user/auth/saveOrUpdateUserSkill/v304/saveOrUpdateUserSkill.shtml", req -> {
            User u = user(req.get("userId"));
            u.skillIds = req.get("skillIds");
            u.skillNames = req.get("skillNames");
            return null;
        });
        s.on("sdyk-user/auth/updateUserInfo/v304/updateUserInfo.shtml", req -> {
            User u = user(req.get("userId"));
            u.nickName = req.need("nickName");
            u.headpic = req.get("headpic");
            u.email = req.get("email");
            u.remark = req.get("remark");
            u.position = req.get("position");
            u.longitude = req.params.get("longitude");
            u.latitude = req.params.get("latitude");
            u.gender = req.getInt("gender", u.gender);
            return null;
        });
        s.on("sdyk-user/auth/loginOut/v304/loginOut.shtml", req -> null);
        // a chat group of the owner and the chosen members (the main screen's "start a group chat"), with its IM team
        s.on("sdyk-chat/auth/createGroup/v304/createGroup.shtml", req -> {
            List<String> members = new ArrayList<>(Collections.singletonList(user(req.get("groupOwnId")).id));
            for (String id : req.need("members").split(",")) {
                if (!members.contains(user(id).id)) {
                    members.add(user(id).id);
                }
            }
            String tId = String.valueOf(600000 + nextId++);
            ImStore.get().putTeam(tId, req.need("groupName"), TeamTypeEnum.Advanced, members, null, null);
            return Json.obj("userGroup", Json.obj("id", tId, "tId", tId, "groupName", req.get("groupName"),
                    "groupOwnId", members.get(0), "groupType", req.get("groupType")));
        });
    }

    /** Adds a user (tests, and the register paths); nickName null gives a default one. */
    public User register(String mobile, String password, String nickName) {
        synchronized (lock) {
            User u = new User();
            u.id = String.valueOf(nextId++);
            u.jId = String.valueOf(800000 + Integer.parseInt(u.id));
            u.qrCode = server.uploadHost() + "/qr/" + u.id + ".png";
            u.mobile = mobile;
            u.password = password;
            u.nickName = nickName == null || nickName.isEmpty() ? "用户" + mobile.substring(Math.max(0, mobile.length() - 4)) : nickName;
            users.put(u.id, u);
            return u;
        }
    }

    /** Every user, in the order they registered. */
    public java.util.List<User> all() {
        synchronized (lock) {
            return new java.util.ArrayList<>(users.values());
        }
    }

    public User byMobile(String mobile) {
        synchronized (lock) {
            for (User u : users.values()) {
                if (u.mobile.equals(mobile)) {
                    return u;
                }
            }
            return null;
        }
    }

    /** The user with this id; refuses the request when there is none. */
    public User user(String id) {
        synchronized (lock) {
            User u = users.get(id);
            if (u == null) {
                throw new BackendServer.Fail("用户不存在");
            }
            return u;
        }
    }

    /** The last SMS code "sent" to this mobile and not used yet, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (lock) {
            return smsCodes.get(mobile);
        }
    }

    /** The key of the last picture code handed out, and the code a picture shows. */
    public String lastImgKey() {
        synchronized (lock) {
            return lastImgKey;
        }
    }

    public String imgCode(String key) {
        synchronized (lock) {
            return imgCodes.get(key);
        }
    }

    private void useSmsCode(String mobile, String code) {
        String sent = smsCodes.get(mobile);
        if (sent == null || !sent.equals(code.trim())) {
            throw new BackendServer.Fail("验证码错误");
        }
        smsCodes.remove(mobile);
    }

    /** The login reply (UserBean / WXLoginInfo): the profile plus userId and token. */
    private static JsonObject loginReply(User u) {
        JsonObject o = Json.GSON.toJsonTree(u).getAsJsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("token", UUID.randomUUID().toString());
        return o;
    }

    // Digits 0-9 in a 3x5 pixel font, one bit per pixel, rows top to bottom.
    private static final int[] DIGITS = {
            0b111101101101111, 0b010110010010111, 0b111001111100111, 0b111001111001111, 0b101101111001001,
            0b111100111001111, 0b111100111101111, 0b111001001001001, 0b111101111101111, 0b111101111001111};

    /** A grey-scale PNG showing the digits of code, 4 px per font pixel. */
    static byte[] png(String code) throws IOException {
        int scale = 4, margin = 6, w = margin * 2 + code.length() * 4 * scale - scale, h = margin * 2 + 5 * scale;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0); // no filter
            for (int x = 0; x < w; x++) {
                int fx = (x - margin) / scale, fy = (y - margin) / scale;
                boolean ink = false;
                if (x >= margin && y >= margin && fy < 5 && fx % 4 < 3 && fx / 4 < code.length()) {
                    int glyph = DIGITS[code.charAt(fx / 4) - '0'];
                    ink = (glyph >> (14 - fy * 3 - fx % 4) & 1) == 1;
                }
                raw.write(ink ? 40 : 235);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            raw.writeTo(z);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, w);
        writeInt(ihdr, h);
        ihdr.write(new byte[]{8, 0, 0, 0, 0}); // 8-bit grey, deflate, no filter method, no interlace
        chunk(png, "IHDR", ihdr.toByteArray());
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes("US-ASCII");
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
