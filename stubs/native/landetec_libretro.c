/*
 * Stand-in for the libretro game runtime behind org.landetec.androidtv.LibretroBridge
 * (liblandetec_libretro.so). It is not an emulator: it runs no core and draws nothing. It keeps the
 * state the bridge's calls set (core and content, options, controller types, input, pause, speed),
 * saves and loads that state as bytes, and produces silence at the core's sample rate.
 *
 * A "core" here is a text file, one entry a line, fields split by tabs (lines starting with # are
 * skipped); every entry is optional:
 *   geometry  <width> <height> <aspect> <fps>     (default 320 240 1.333333 60)
 *   audio     <sample rate>                       (default 44100)
 *   hw        <width> <height>                    hardware render size, used when hardware rendering is on
 *   option    <key> <label> <default> <choice>...
 *   controller <port> <device type> <label>
 *   input     <port> <device> <index> <id> <description>
 *   message   <text>                              sent to the bridge as a core message on start
 * Content may be any file; it must exist.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define MAX_PORTS 4
#define MAX_ENTRIES 64
#define LEN 512
#define RETRO_DEVICE_JOYPAD 1
#define RETRO_DEVICE_ANALOG 5

typedef struct {
    double info[5]; /* width, height, aspect, fps, sample rate */
    int hw[2];
    char options[MAX_ENTRIES][LEN]; /* key \t label \t default [\t choice ...] */
    char current[MAX_ENTRIES][LEN];
    int n_options;
    char controllers[MAX_ENTRIES][LEN];
    int n_controllers;
    char inputs[MAX_ENTRIES][LEN];
    int n_inputs;
    char messages[MAX_ENTRIES][LEN];
    int n_messages;
} core_desc;

typedef struct {
    int mask, lx, ly, rx, ry, lt, rt, pointer_pressed, pointer_x, pointer_y;
} pad_state;

/* What saveState writes and loadState reads back. */
typedef struct {
    char magic[8];
    unsigned long long content; /* hash of the content path */
    long long device[MAX_PORTS];
    pad_state pads[MAX_PORTS];
} saved_state;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static core_desc core;
static int loaded, started, paused, fast_forward = 1, hw_enabled, has_surface;
static char core_name[LEN], core_path[LEN], system_dir[LEN], save_dir[LEN], title[LEN];
static saved_state state;
static double audio_due;
static struct timespec audio_last;

static const char MAGIC[8] = "LTSTATE";

static void copy_jstring(JNIEnv *env, jstring s, char *out) {
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(out, LEN, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
}

static unsigned long long hash(const char *text) {
    unsigned long long h = 14695981039346656037ULL;
    while (*text) h = (h ^ (unsigned char) *text++) * 1099511628211ULL;
    return h;
}

static int file_exists(const char *path) {
    FILE *f = fopen(path, "rb");
    if (!f) return 0;
    fclose(f);
    return 1;
}

/* Reads a core file; 0 when it cannot be opened. */
static int read_core(const char *path, core_desc *d) {
    FILE *f = fopen(path, "r");
    char line[LEN];
    if (!f) return 0;
    memset(d, 0, sizeof *d);
    d->info[0] = 320, d->info[1] = 240, d->info[2] = 4.0 / 3.0, d->info[3] = 60, d->info[4] = 44100;
    while (fgets(line, sizeof line, f)) {
        char *rest;
        line[strcspn(line, "\r\n")] = 0;
        if (line[0] == '#' || !(rest = strchr(line, '\t'))) continue;
        *rest++ = 0;
        if (!strcmp(line, "geometry")) {
            sscanf(rest, "%lf\t%lf\t%lf\t%lf", &d->info[0], &d->info[1], &d->info[2], &d->info[3]);
        } else if (!strcmp(line, "audio")) {
            sscanf(rest, "%lf", &d->info[4]);
        } else if (!strcmp(line, "hw")) {
            sscanf(rest, "%d\t%d", &d->hw[0], &d->hw[1]);
        } else if (!strcmp(line, "option") && d->n_options < MAX_ENTRIES) {
            char *fields[3] = {rest, NULL, NULL};
            if (!(fields[1] = strchr(fields[0], '\t')) || !(fields[2] = strchr(fields[1] + 1, '\t'))) continue;
            snprintf(d->options[d->n_options], LEN, "%s", rest);
            snprintf(d->current[d->n_options], LEN, "%.*s", (int) strcspn(fields[2] + 1, "\t"), fields[2] + 1);
            d->n_options++;
        } else if (!strcmp(line, "controller") && d->n_controllers < MAX_ENTRIES) {
            snprintf(d->controllers[d->n_controllers++], LEN, "%s", rest);
        } else if (!strcmp(line, "input") && d->n_inputs < MAX_ENTRIES) {
            snprintf(d->inputs[d->n_inputs++], LEN, "%s", rest);
        } else if (!strcmp(line, "message") && d->n_messages < MAX_ENTRIES) {
            snprintf(d->messages[d->n_messages++], LEN, "%s", rest);
        }
    }
    fclose(f);
    return 1;
}

static void set_option(const char *key, const char *value) {
    size_t n = strlen(key);
    for (int i = 0; i < core.n_options; i++) {
        if (!strncmp(core.options[i], key, n) && core.options[i][n] == '\t') {
            snprintf(core.current[i], LEN, "%s", value);
        }
    }
}

static void reset_input(void) {
    memset(state.pads, 0, sizeof state.pads);
    for (int p = 0; p < MAX_PORTS; p++) state.device[p] = RETRO_DEVICE_JOYPAD;
}

static jobjectArray string_array(JNIEnv *env, int count, char entries[][LEN]) {
    jobjectArray array = (*env)->NewObjectArray(env, count, (*env)->FindClass(env, "java/lang/String"), NULL);
    for (int i = 0; i < count; i++) {
        (*env)->SetObjectArrayElement(env, array, i, (*env)->NewStringUTF(env, entries[i]));
    }
    return array;
}

/* Option entries as the bridge reads them: key, label, current value, then the choices. None without a core. */
static jobjectArray option_array(JNIEnv *env, const core_desc *d) {
    static char entries[MAX_ENTRIES][LEN];
    int count = d ? d->n_options : 0;
    for (int i = 0; i < count; i++) {
        const char *label_end = strchr(strchr(d->options[i], '\t') + 1, '\t');
        const char *choices = strchr(label_end + 1, '\t');
        snprintf(entries[i], LEN, "%.*s\t%s%s", (int) (label_end - d->options[i]), d->options[i],
                 d->current[i], choices ? choices : "");
    }
    return string_array(env, count, entries);
}

#define BRIDGE(ret, name) JNIEXPORT ret JNICALL Java_org_landetec_androidtv_LibretroBridge_##name

BRIDGE(jdoubleArray, nativeLoad)(JNIEnv *env, jobject thiz, jstring jcore, jstring jcorePath, jstring jcontent,
                                 jstring jsystem, jstring jsave, jstring jtitle, jobjectArray keys,
                                 jobjectArray values, jboolean hw) {
    char content[LEN];
    jdoubleArray info;
    copy_jstring(env, jcorePath, core_path);
    copy_jstring(env, jcontent, content);
    pthread_mutex_lock(&lock);
    loaded = started = paused = 0;
    if (!file_exists(content) || !read_core(core_path, &core)) {
        pthread_mutex_unlock(&lock);
        return NULL;
    }
    copy_jstring(env, jcore, core_name);
    copy_jstring(env, jsystem, system_dir);
    copy_jstring(env, jsave, save_dir);
    copy_jstring(env, jtitle, title);
    for (jsize i = 0; i < (*env)->GetArrayLength(env, keys); i++) {
        char key[LEN], value[LEN];
        copy_jstring(env, (*env)->GetObjectArrayElement(env, keys, i), key);
        copy_jstring(env, (*env)->GetObjectArrayElement(env, values, i), value);
        set_option(key, value);
    }
    memset(&state, 0, sizeof state);
    memcpy(state.magic, MAGIC, sizeof MAGIC);
    state.content = hash(content);
    reset_input();
    hw_enabled = hw;
    fast_forward = 1;
    loaded = 1;
    pthread_mutex_unlock(&lock);
    info = (*env)->NewDoubleArray(env, 5);
    (*env)->SetDoubleArrayRegion(env, info, 0, 5, core.info);
    return info;
}

/* Starts the core: it reports its geometry and its messages, as a running core would. */
BRIDGE(jint, nativeStart)(JNIEnv *env, jobject thiz) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    pthread_mutex_lock(&lock);
    if (!loaded) {
        pthread_mutex_unlock(&lock);
        return -1;
    }
    started = 1;
    clock_gettime(CLOCK_MONOTONIC, &audio_last);
    audio_due = 0;
    pthread_mutex_unlock(&lock);
    (*env)->CallVoidMethod(env, thiz, (*env)->GetMethodID(env, cls, "onGeometry", "(IID)V"),
                           (jint) core.info[0], (jint) core.info[1], core.info[2]);
    for (int i = 0; i < core.n_messages; i++) {
        (*env)->CallVoidMethod(env, thiz, (*env)->GetMethodID(env, cls, "onCoreMessage", "(Ljava/lang/String;)V"),
                               (*env)->NewStringUTF(env, core.messages[i]));
    }
    return 0;
}

/* Silence at the core's sample rate times the fast-forward factor; never waits. */
BRIDGE(jint, nativeReadAudio)(JNIEnv *env, jobject thiz, jshortArray out, jint frames) {
    struct timespec now;
    int n = 0;
    clock_gettime(CLOCK_MONOTONIC, &now);
    pthread_mutex_lock(&lock);
    if (loaded && started && !paused) {
        audio_due += ((now.tv_sec - audio_last.tv_sec) + (now.tv_nsec - audio_last.tv_nsec) / 1e9)
                     * core.info[4] * fast_forward;
        if (audio_due > 4.0 * frames) audio_due = 4.0 * frames;
        n = audio_due < frames ? (int) audio_due : frames;
        audio_due -= n;
    }
    audio_last = now;
    pthread_mutex_unlock(&lock);
    if (n > 0) {
        jshort *samples = (*env)->GetShortArrayElements(env, out, NULL);
        memset(samples, 0, sizeof(jshort) * 2 * n);
        (*env)->ReleaseShortArrayElements(env, out, samples, 0);
    }
    return n;
}

BRIDGE(void, nativePause)(JNIEnv *env, jobject thiz) {
    pthread_mutex_lock(&lock);
    paused = 1;
    pthread_mutex_unlock(&lock);
}

BRIDGE(void, nativeResume)(JNIEnv *env, jobject thiz) {
    pthread_mutex_lock(&lock);
    paused = 0;
    pthread_mutex_unlock(&lock);
}

BRIDGE(void, nativeSetFastForward)(JNIEnv *env, jobject thiz, jint factor) {
    pthread_mutex_lock(&lock);
    fast_forward = factor < 1 ? 1 : factor;
    pthread_mutex_unlock(&lock);
}

/* Nothing is drawn: the stand-in only notes whether it has a surface. */
BRIDGE(void, nativeSetSurface)(JNIEnv *env, jobject thiz, jobject surface) {
    pthread_mutex_lock(&lock);
    has_surface = surface != NULL;
    pthread_mutex_unlock(&lock);
}

BRIDGE(jintArray, nativeHwRenderSize)(JNIEnv *env, jobject thiz) {
    jintArray size;
    if (!loaded || !hw_enabled || core.hw[0] <= 0) return NULL;
    size = (*env)->NewIntArray(env, 2);
    (*env)->SetIntArrayRegion(env, size, 0, 2, core.hw);
    return size;
}

BRIDGE(jbyteArray, nativeSaveState)(JNIEnv *env, jobject thiz) {
    jbyteArray bytes;
    if (!loaded) return NULL;
    bytes = (*env)->NewByteArray(env, sizeof state);
    pthread_mutex_lock(&lock);
    (*env)->SetByteArrayRegion(env, bytes, 0, sizeof state, (const jbyte *) &state);
    pthread_mutex_unlock(&lock);
    return bytes;
}

/* Takes a state saved from the same content; anything else is refused. */
BRIDGE(jboolean, nativeLoadState)(JNIEnv *env, jobject thiz, jbyteArray data) {
    saved_state incoming;
    if (!loaded || (*env)->GetArrayLength(env, data) != (jsize) sizeof incoming) return JNI_FALSE;
    (*env)->GetByteArrayRegion(env, data, 0, sizeof incoming, (jbyte *) &incoming);
    if (memcmp(incoming.magic, MAGIC, sizeof MAGIC) || incoming.content != state.content) return JNI_FALSE;
    pthread_mutex_lock(&lock);
    state = incoming;
    pthread_mutex_unlock(&lock);
    return JNI_TRUE;
}

BRIDGE(void, nativeSetOption)(JNIEnv *env, jobject thiz, jstring jkey, jstring jvalue) {
    char key[LEN], value[LEN];
    copy_jstring(env, jkey, key);
    copy_jstring(env, jvalue, value);
    pthread_mutex_lock(&lock);
    if (loaded) set_option(key, value);
    pthread_mutex_unlock(&lock);
}

BRIDGE(jobjectArray, nativeOptions)(JNIEnv *env, jobject thiz) {
    return option_array(env, loaded ? &core : NULL);
}

/* The options of a core that is not loaded, with their defaults. */
BRIDGE(jobjectArray, nativeProbeOptions)(JNIEnv *env, jobject thiz, jstring jcore, jstring jdir) {
    char path[LEN];
    core_desc *probe = calloc(1, sizeof *probe);
    jobjectArray options;
    copy_jstring(env, jcore, path);
    read_core(path, probe);
    options = option_array(env, probe);
    free(probe);
    return options;
}

/* Bit p is set when port p has an analog controller. */
BRIDGE(jint, nativeAnalogStickPorts)(JNIEnv *env, jobject thiz) {
    int ports = 0;
    for (int p = 0; p < MAX_PORTS; p++) {
        if (loaded && state.device[p] == RETRO_DEVICE_ANALOG) ports |= 1 << p;
    }
    return ports;
}

BRIDGE(jobjectArray, nativeControllerTypes)(JNIEnv *env, jobject thiz) {
    return string_array(env, loaded ? core.n_controllers : 0, core.controllers);
}

BRIDGE(jobjectArray, nativeInputDescriptors)(JNIEnv *env, jobject thiz) {
    return string_array(env, loaded ? core.n_inputs : 0, core.inputs);
}

BRIDGE(jint, nativeSetControllerType)(JNIEnv *env, jobject thiz, jint port, jlong device) {
    if (!loaded || port < 0 || port >= MAX_PORTS || device < 0) return -1;
    pthread_mutex_lock(&lock);
    state.device[port] = device;
    pthread_mutex_unlock(&lock);
    return 0;
}

BRIDGE(void, nativeSetMask)(JNIEnv *env, jobject thiz, jint port, jint mask) {
    if (port < 0 || port >= MAX_PORTS) return;
    pthread_mutex_lock(&lock);
    state.pads[port].mask = mask;
    pthread_mutex_unlock(&lock);
}

BRIDGE(void, nativeSetPadState)(JNIEnv *env, jobject thiz, jint port, jint mask, jint lx, jint ly, jint rx,
                                jint ry, jint lt, jint rt) {
    if (port < 0 || port >= MAX_PORTS) return;
    pthread_mutex_lock(&lock);
    pad_state *pad = &state.pads[port];
    pad->mask = mask, pad->lx = lx, pad->ly = ly, pad->rx = rx, pad->ry = ry, pad->lt = lt, pad->rt = rt;
    pthread_mutex_unlock(&lock);
}

BRIDGE(void, nativeSetPointer)(JNIEnv *env, jobject thiz, jint port, jboolean pressed, jint x, jint y) {
    if (port < 0 || port >= MAX_PORTS) return;
    pthread_mutex_lock(&lock);
    state.pads[port].pointer_pressed = pressed, state.pads[port].pointer_x = x, state.pads[port].pointer_y = y;
    pthread_mutex_unlock(&lock);
}

/* Restarts the game: input and controller types go back to their start. */
BRIDGE(jboolean, nativeReset)(JNIEnv *env, jobject thiz) {
    if (!loaded) return JNI_FALSE;
    pthread_mutex_lock(&lock);
    reset_input();
    pthread_mutex_unlock(&lock);
    return JNI_TRUE;
}

BRIDGE(void, nativeStop)(JNIEnv *env, jobject thiz) {
    pthread_mutex_lock(&lock);
    loaded = started = paused = has_surface = 0;
    memset(&state, 0, sizeof state);
    pthread_mutex_unlock(&lock);
}
