/*
 * live-sc: the native side of com.lorbevia.mangoshow.sc.SecurityUtil.
 * ae: AES-128-CBC (FIPS-197), PKCS#7 padding, random IV sent in front of the cipher text, Base64.
 * ad: the reverse of ae; "" for input that does not decode.
 * s:  HMAC-SHA256 (FIPS 180-4, RFC 2104) of the sign string, lower-case hex.
 * Text travels as UTF-8. cs, ak and dk are called by nothing and have no body here.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef uint8_t u8;
typedef uint32_t u32;

static const u8 AES_KEY[16] = {'M','a','n','g','o','S','h','o','w','-','l','i','v','e','S','C'};
static const char HMAC_KEY[] = "mango-show/live-sc/request-signature";

/* ---------- AES-128 ---------- */
static u8 sb[256], isb[256];

static u8 xt(u8 x) { return (u8) ((x << 1) ^ ((x >> 7) * 0x1b)); }

static u8 mul(u8 a, u8 b) {
    u8 r = 0;
    for (; b; b >>= 1, a = xt(a)) if (b & 1) r ^= a;
    return r;
}

/* S-box from the spec: multiplicative inverse in GF(2^8), then the affine map. */
static void init_sbox(void) {
    for (int i = 0; i < 256; i++) {
        u8 inv = 0, s, x;
        for (int j = 1; i && j < 256; j++) if (mul((u8) i, (u8) j) == 1) { inv = (u8) j; break; }
        s = x = inv;
        for (int k = 0; k < 4; k++) { x = (u8) ((x << 1) | (x >> 7)); s ^= x; }
        s ^= 0x63;
        sb[i] = s;
        isb[s] = (u8) i;
    }
}

static void expand_key(const u8 *k, u8 *w) {
    u8 rc = 1, t[4];
    memcpy(w, k, 16);
    for (int i = 16; i < 176; i += 4) {
        memcpy(t, w + i - 4, 4);
        if (i % 16 == 0) {
            u8 a = t[0];
            t[0] = sb[t[1]] ^ rc; t[1] = sb[t[2]]; t[2] = sb[t[3]]; t[3] = sb[a];
            rc = xt(rc);
        }
        for (int j = 0; j < 4; j++) w[i + j] = w[i - 16 + j] ^ t[j];
    }
}

static void add_key(u8 *s, const u8 *k) { for (int i = 0; i < 16; i++) s[i] ^= k[i]; }

static void shift_rows(u8 *s, int inv) {
    u8 t[16];
    for (int c = 0; c < 4; c++)
        for (int r = 0; r < 4; r++) {
            if (inv) t[r + 4 * ((c + r) % 4)] = s[r + 4 * c];
            else t[r + 4 * c] = s[r + 4 * ((c + r) % 4)];
        }
    memcpy(s, t, 16);
}

static void mix_columns(u8 *s, const u8 *m) {
    for (int c = 0; c < 4; c++) {
        u8 a[4], *col = s + 4 * c;
        memcpy(a, col, 4);
        for (int r = 0; r < 4; r++)
            col[r] = mul(a[0], m[(4 - r) % 4]) ^ mul(a[1], m[(5 - r) % 4]) ^ mul(a[2], m[(6 - r) % 4]) ^ mul(a[3], m[(7 - r) % 4]);
    }
}

static const u8 MIX[4] = {2, 3, 1, 1}, IMIX[4] = {14, 11, 13, 9};

static void encrypt_block(u8 *s, const u8 *w) {
    add_key(s, w);
    for (int r = 1; r <= 10; r++) {
        for (int i = 0; i < 16; i++) s[i] = sb[s[i]];
        shift_rows(s, 0);
        if (r < 10) mix_columns(s, MIX);
        add_key(s, w + 16 * r);
    }
}

static void decrypt_block(u8 *s, const u8 *w) {
    for (int r = 10; r >= 1; r--) {
        add_key(s, w + 16 * r);
        if (r < 10) mix_columns(s, IMIX);
        shift_rows(s, 1);
        for (int i = 0; i < 16; i++) s[i] = isb[s[i]];
    }
    add_key(s, w);
}

/* ---------- SHA-256 and HMAC ---------- */
static const u32 K256[64] = {
    0x428a2f98, 0x71374491, 0xb5c0fbcf, 0xe9b5dba5, 0x3956c25b, 0x59f111f1, 0x923f82a4, 0xab1c5ed5,
    0xd807aa98, 0x12835b01, 0x243185be, 0x550c7dc3, 0x72be5d74, 0x80deb1fe, 0x9bdc06a7, 0xc19bf174,
    0xe49b69c1, 0xefbe4786, 0x0fc19dc6, 0x240ca1cc, 0x2de92c6f, 0x4a7484aa, 0x5cb0a9dc, 0x76f988da,
    0x983e5152, 0xa831c66d, 0xb00327c8, 0xbf597fc7, 0xc6e00bf3, 0xd5a79147, 0x06ca6351, 0x14292967,
    0x27b70a85, 0x2e1b2138, 0x4d2c6dfc, 0x53380d13, 0x650a7354, 0x766a0abb, 0x81c2c92e, 0x92722c85,
    0xa2bfe8a1, 0xa81a664b, 0xc24b8b70, 0xc76c51a3, 0xd192e819, 0xd6990624, 0xf40e3585, 0x106aa070,
    0x19a4c116, 0x1e376c08, 0x2748774c, 0x34b0bcb5, 0x391c0cb3, 0x4ed8aa4a, 0x5b9cca4f, 0x682e6ff3,
    0x748f82ee, 0x78a5636f, 0x84c87814, 0x8cc70208, 0x90befffa, 0xa4506ceb, 0xbef9a3f7, 0xc67178f2};

typedef struct { u32 h[8]; u8 buf[64]; uint64_t len; } sha256;

#define ROR(x, n) (((x) >> (n)) | ((x) << (32 - (n))))

static void sha_block(sha256 *c, const u8 *p) {
    u32 w[64], v[8];
    for (int i = 0; i < 16; i++) w[i] = (u32) p[4 * i] << 24 | (u32) p[4 * i + 1] << 16 | (u32) p[4 * i + 2] << 8 | p[4 * i + 3];
    for (int i = 16; i < 64; i++)
        w[i] = (ROR(w[i - 2], 17) ^ ROR(w[i - 2], 19) ^ (w[i - 2] >> 10)) + w[i - 7]
               + (ROR(w[i - 15], 7) ^ ROR(w[i - 15], 18) ^ (w[i - 15] >> 3)) + w[i - 16];
    memcpy(v, c->h, sizeof v);
    for (int i = 0; i < 64; i++) {
        u32 t1 = v[7] + (ROR(v[4], 6) ^ ROR(v[4], 11) ^ ROR(v[4], 25)) + ((v[4] & v[5]) ^ (~v[4] & v[6])) + K256[i] + w[i];
        u32 t2 = (ROR(v[0], 2) ^ ROR(v[0], 13) ^ ROR(v[0], 22)) + ((v[0] & v[1]) ^ (v[0] & v[2]) ^ (v[1] & v[2]));
        memmove(v + 1, v, 7 * sizeof(u32));
        v[4] += t1;
        v[0] = t1 + t2;
    }
    for (int i = 0; i < 8; i++) c->h[i] += v[i];
}

static void sha_init(sha256 *c) {
    static const u32 H0[8] = {0x6a09e667, 0xbb67ae85, 0x3c6ef372, 0xa54ff53a, 0x510e527f, 0x9b05688c, 0x1f83d9ab, 0x5be0cd19};
    memcpy(c->h, H0, sizeof H0);
    c->len = 0;
}

static void sha_update(sha256 *c, const u8 *p, size_t n) {
    for (size_t i = 0; i < n; i++) {
        c->buf[c->len++ % 64] = p[i];
        if (c->len % 64 == 0) sha_block(c, c->buf);
    }
}

static void sha_final(sha256 *c, u8 *out) {
    uint64_t bits = c->len * 8;
    u8 pad = 0x80, zero = 0, l[8];
    sha_update(c, &pad, 1);
    while (c->len % 64 != 56) sha_update(c, &zero, 1);
    for (int i = 0; i < 8; i++) l[i] = (u8) (bits >> (56 - 8 * i));
    sha_update(c, l, 8);
    for (int i = 0; i < 32; i++) out[i] = (u8) (c->h[i / 4] >> (24 - 8 * (i % 4)));
}

static void hmac_sha256(const u8 *key, size_t kn, const u8 *msg, size_t n, u8 *out) {
    u8 k[64] = {0}, ip[64], op[64], inner[32];
    sha256 c;
    if (kn > 64) { sha_init(&c); sha_update(&c, key, kn); sha_final(&c, k); } else memcpy(k, key, kn);
    for (int i = 0; i < 64; i++) { ip[i] = k[i] ^ 0x36; op[i] = k[i] ^ 0x5c; }
    sha_init(&c); sha_update(&c, ip, 64); sha_update(&c, msg, n); sha_final(&c, inner);
    sha_init(&c); sha_update(&c, op, 64); sha_update(&c, inner, 32); sha_final(&c, out);
}

/* ---------- Base64 ---------- */
static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

static char *b64_encode(const u8 *p, size_t n) {
    char *o = malloc(4 * ((n + 2) / 3) + 1), *q = o;
    for (size_t i = 0; i < n; i += 3) {
        u32 v = (u32) p[i] << 16 | (i + 1 < n ? (u32) p[i + 1] << 8 : 0) | (i + 2 < n ? p[i + 2] : 0);
        *q++ = B64[v >> 18];
        *q++ = B64[(v >> 12) & 63];
        *q++ = i + 1 < n ? B64[(v >> 6) & 63] : '=';
        *q++ = i + 2 < n ? B64[v & 63] : '=';
    }
    *q = 0;
    return o;
}

/* Returns the decoded length, or -1 if the text is not Base64. */
static long b64_decode(const char *s, u8 *o) {
    size_t n = strlen(s);
    long len = 0;
    if (n % 4) return -1;
    for (size_t i = 0; i < n; i += 4) {
        u32 v = 0;
        int pad = 0;
        for (int j = 0; j < 4; j++) {
            const char *f = strchr(B64, s[i + j]);
            if (s[i + j] == '=' && i + 4 == n && j >= 2) { pad++; v <<= 6; continue; }
            if (!s[i + j] || !f || pad) return -1;
            v = v << 6 | (u32) (f - B64);
        }
        o[len++] = (u8) (v >> 16);
        if (pad < 2) o[len++] = (u8) (v >> 8);
        if (pad < 1) o[len++] = (u8) v;
    }
    return len;
}

/* ---------- JNI ---------- */
static u8 round_keys[176];

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    init_sbox();
    expand_key(AES_KEY, round_keys);
    return JNI_VERSION_1_6;
}

/* UTF-8 bytes of a Java string (String.getBytes("UTF-8")); caller frees. */
static u8 *utf8_bytes(JNIEnv *env, jstring s, jsize *n) {
    jclass cls = (*env)->GetObjectClass(env, s);
    jmethodID m = (*env)->GetMethodID(env, cls, "getBytes", "(Ljava/lang/String;)[B");
    jbyteArray a = (jbyteArray) (*env)->CallObjectMethod(env, s, m, (*env)->NewStringUTF(env, "UTF-8"));
    *n = (*env)->GetArrayLength(env, a);
    u8 *p = malloc((size_t) *n + 1);
    (*env)->GetByteArrayRegion(env, a, 0, *n, (jbyte *) p);
    p[*n] = 0;
    return p;
}

static jstring utf8_string(JNIEnv *env, const u8 *p, jsize n) {
    jclass cls = (*env)->FindClass(env, "java/lang/String");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "([BLjava/lang/String;)V");
    jbyteArray a = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, a, 0, n, (const jbyte *) p);
    return (jstring) (*env)->NewObject(env, cls, ctor, a, (*env)->NewStringUTF(env, "UTF-8"));
}

static int random_bytes(u8 *p, size_t n) {
    FILE *f = fopen("/dev/urandom", "rb");
    size_t got = f ? fread(p, 1, n, f) : 0;
    if (f) fclose(f);
    return got == n;
}

JNIEXPORT jstring JNICALL Java_com_lorbevia_mangoshow_sc_SecurityUtil_ae(JNIEnv *env, jclass cls, jobject ctx, jstring text) {
    if (!text) return (*env)->NewStringUTF(env, "");
    jsize n;
    u8 *plain = utf8_bytes(env, text, &n);
    size_t padded = ((size_t) n / 16 + 1) * 16;
    u8 *buf = malloc(16 + padded);
    jstring out;
    if (!random_bytes(buf, 16)) {
        out = (*env)->NewStringUTF(env, "");
    } else {
        memcpy(buf + 16, plain, (size_t) n);
        memset(buf + 16 + n, (int) (padded - (size_t) n), padded - (size_t) n);
        for (size_t i = 16; i < 16 + padded; i += 16) {
            for (int j = 0; j < 16; j++) buf[i + j] ^= buf[i - 16 + j];
            encrypt_block(buf + i, round_keys);
        }
        char *b64 = b64_encode(buf, 16 + padded);
        out = (*env)->NewStringUTF(env, b64);
        free(b64);
    }
    free(plain);
    free(buf);
    return out;
}

JNIEXPORT jstring JNICALL Java_com_lorbevia_mangoshow_sc_SecurityUtil_ad(JNIEnv *env, jclass cls, jobject ctx, jstring text) {
    if (!text) return (*env)->NewStringUTF(env, "");
    jsize n;
    u8 *b64 = utf8_bytes(env, text, &n);
    u8 *buf = malloc((size_t) n + 3);
    long len = b64_decode((const char *) b64, buf);
    jstring out = NULL;
    if (len >= 32 && len % 16 == 0) {
        u8 prev[16], cur[16];
        memcpy(prev, buf, 16);
        for (long i = 16; i < len; i += 16) {
            memcpy(cur, buf + i, 16);
            decrypt_block(buf + i, round_keys);
            for (int j = 0; j < 16; j++) buf[i + j] ^= prev[j];
            memcpy(prev, cur, 16);
        }
        int pad = buf[len - 1], ok = pad >= 1 && pad <= 16;
        for (int j = 1; ok && j <= pad; j++) ok = buf[len - j] == pad;
        if (ok) out = utf8_string(env, buf + 16, (jsize) (len - 16 - pad));
    }
    free(b64);
    free(buf);
    return out ? out : (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_lorbevia_mangoshow_sc_SecurityUtil_s(JNIEnv *env, jclass cls, jobject ctx, jstring text) {
    jsize n = 0;
    u8 *msg = text ? utf8_bytes(env, text, &n) : calloc(1, 1), mac[32];
    char hex[65];
    hmac_sha256((const u8 *) HMAC_KEY, strlen(HMAC_KEY), msg, (size_t) n, mac);
    for (int i = 0; i < 32; i++) sprintf(hex + 2 * i, "%02x", mac[i]);
    free(msg);
    return (*env)->NewStringUTF(env, hex);
}
