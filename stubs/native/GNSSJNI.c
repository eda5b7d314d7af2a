/*
 * Stand-in for the handheld RTK engine, the native library GNSSJNI behind com.cyroto.rtklib.GNSSJNI.
 * It holds only the natives the project calls: it keeps the settings it is given and fills them
 * back, RunRTK blocks until EndRTK, and the version is the stand-in's own. It computes no positions.
 */
#include <jni.h>
#include <pthread.h>

#define VERSION 1
#define VERSION_STR "GNSSJNI stand-in 1"

/* GNSSVarSettings, field by field: C type, JNI accessor, signature, name */
#define VAR_FIELDS(X) \
    X(jbyte, Byte, "B", FixAccMode) \
    X(jdouble, Double, "D", ElevationMask) \
    X(jbyte, Byte, "B", BroadFlag) \
    X(jdouble, Double, "D", SampleGap) \
    X(jbyte, Byte, "B", gtiFlag) \
    X(jfloat, Float, "F", VerticalSTD) \
    X(jfloat, Float, "F", HorizontalSTD) \
    X(jbyte, Byte, "B", roverFormat)

#define DECLARE(type, kind, sig, name) type name;
#define READ(type, kind, sig, name) \
    var.name = (*env)->Get##kind##Field(env, obj, (*env)->GetFieldID(env, cls, #name, sig));
#define WRITE(type, kind, sig, name) \
    (*env)->Set##kind##Field(env, obj, (*env)->GetFieldID(env, cls, #name, sig), var.name);

static struct { VAR_FIELDS(DECLARE) } var;
/* GNSSConstantSettings: the rover, IMU, base and result FIFOs and the buffer folder */
static const char *PATHS[] = {"roverFIFO", "imuFIFO", "baseFIFO", "resultFIFO", "innerBuffFolder"};
static jobject paths[5];
static int ended;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t end = PTHREAD_COND_INITIALIZER;

static void readVar(JNIEnv *env, jobject obj) {
    if (obj == NULL) return;
    jclass cls = (*env)->GetObjectClass(env, obj);
    pthread_mutex_lock(&lock);
    VAR_FIELDS(READ)
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jint JNICALL Java_com_cyroto_rtklib_GNSSJNI_InitRTK(JNIEnv *env, jclass c, jobject constant, jobject obj) {
    if (constant != NULL) {
        jclass cls = (*env)->GetObjectClass(env, constant);
        for (int i = 0; i < 5; i++) {
            jfieldID id = (*env)->GetFieldID(env, cls, PATHS[i], "Ljava/lang/String;");
            if (paths[i] != NULL) (*env)->DeleteGlobalRef(env, paths[i]);
            paths[i] = (*env)->NewGlobalRef(env, (*env)->GetObjectField(env, constant, id));
        }
    }
    readVar(env, obj);
    pthread_mutex_lock(&lock);
    ended = 0;
    pthread_mutex_unlock(&lock);
    return 0;
}

JNIEXPORT void JNICALL Java_com_cyroto_rtklib_GNSSJNI_SetVarRTK(JNIEnv *env, jclass c, jobject obj) {
    readVar(env, obj);
}

JNIEXPORT void JNICALL Java_com_cyroto_rtklib_GNSSJNI_GetVarRTK(JNIEnv *env, jclass c, jobject obj) {
    if (obj == NULL) return;
    jclass cls = (*env)->GetObjectClass(env, obj);
    pthread_mutex_lock(&lock);
    VAR_FIELDS(WRITE)
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_cyroto_rtklib_GNSSJNI_RunRTK(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    while (!ended) pthread_cond_wait(&end, &lock);
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_cyroto_rtklib_GNSSJNI_EndRTK(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    ended = 1;
    pthread_cond_broadcast(&end);
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jint JNICALL Java_com_cyroto_rtklib_GNSSJNI_GetRTKKernelVersion(JNIEnv *env, jclass c) {
    return VERSION;
}

JNIEXPORT jstring JNICALL Java_com_cyroto_rtklib_GNSSJNI_GetRTKKernelVersionStr(JNIEnv *env, jclass c) {
    return (*env)->NewStringUTF(env, VERSION_STR);
}
