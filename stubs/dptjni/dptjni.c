/*
 * Stand-in for the RAID controller's native library dptjni (the controller is a device and is not
 * rebuilt here). It implements the 61 native methods of com.welralin.anyware.dptpm.enjin.Enjin over a
 * small simulated controller kept by the Java class dptjnisim.DptController (stubs/src/main/java):
 * each native calls the matching static method there, writes the result into Enjin's fields (list,
 * sysInfo, hbaInfo, busInfo, batteryInfo, devInfo, encInfo) and makes Enjin's callbacks (updateTask,
 * updateState, newJniEvent, jniTraceToLog, jniTrace).
 *
 * Built by stubs/dptjni/Makefile; the server finds it through -Djava.library.path.
 */
#include <jni.h>
#include <string.h>

#define SIM_CLASS "dptjnisim/DptController"
#define ENJIN_PKG "Lcom/welralin/anyware/dptpm/enjin/"

static jclass simClass = NULL;
static int tracing = 0;

/* The simulator class, found through Enjin's class loader (the caller of every native). */
static jclass sim(JNIEnv *env)
{
    if (simClass == NULL) {
        jclass c = (*env)->FindClass(env, SIM_CLASS);
        if (c == NULL) return NULL;
        simClass = (jclass) (*env)->NewGlobalRef(env, c);
        (*env)->DeleteLocalRef(env, c);
    }
    return simClass;
}

/* Looks up a static method of the simulator once; NULL (with an exception pending) if missing. */
static jmethodID method(JNIEnv *env, jmethodID *cache, const char *name, const char *sig)
{
    if (*cache == NULL && sim(env) != NULL)
        *cache = (*env)->GetStaticMethodID(env, simClass, name, sig);
    return *cache;
}

#define SIM(name, sig, fail) \
    static jmethodID m_ = NULL; \
    trace(env, self, name); \
    if (method(env, &m_, name, sig) == NULL) return fail;

#define SIMV(name, sig) \
    static jmethodID m_ = NULL; \
    trace(env, self, name); \
    if (method(env, &m_, name, sig) == NULL) return;

/* Passes the name of each call to Enjin.jniTrace while tracing is on (nInit's argument). */
static void trace(JNIEnv *env, jobject self, const char *name)
{
    jclass c;
    jmethodID m;
    jstring s;
    if (!tracing) return;
    c = (*env)->GetObjectClass(env, self);
    m = (*env)->GetMethodID(env, c, "jniTrace", "(Ljava/lang/String;)V");
    if (m == NULL) { (*env)->ExceptionClear(env); return; }
    s = (*env)->NewStringUTF(env, name);
    (*env)->CallVoidMethod(env, self, m, s);
    (*env)->DeleteLocalRef(env, s);
    (*env)->DeleteLocalRef(env, c);
}

/* Writes one of Enjin's private fields. */
static void setField(JNIEnv *env, jobject self, const char *name, const char *sig, jobject value)
{
    jclass c = (*env)->GetObjectClass(env, self);
    jfieldID f = (*env)->GetFieldID(env, c, name, sig);
    (*env)->DeleteLocalRef(env, c);
    if (f != NULL) (*env)->SetObjectField(env, self, f, value);
}

/* The list field receives tag lists; returns whether there was one. */
static jboolean setList(JNIEnv *env, jobject self, jobject list)
{
    if ((*env)->ExceptionCheck(env) || list == NULL) return JNI_FALSE;
    setField(env, self, "list", "[I", list);
    return JNI_TRUE;
}

/*
 * Makes the callbacks the simulator returned, from index 'from' of arr on: each element is an
 * Object[] {String method, long[] args} for a (long[]) method of Enjin, or
 * {"jniTraceToLog", String text, Boolean alert}.
 */
static void deliver(JNIEnv *env, jobject self, jobjectArray arr, jsize from)
{
    jclass enjin, boolClass;
    jmethodID boolValue;
    jsize i, n;
    if (arr == NULL || (*env)->ExceptionCheck(env)) return;
    enjin = (*env)->GetObjectClass(env, self);
    boolClass = (*env)->FindClass(env, "java/lang/Boolean");
    boolValue = (*env)->GetMethodID(env, boolClass, "booleanValue", "()Z");
    n = (*env)->GetArrayLength(env, arr);
    for (i = from; i < n && !(*env)->ExceptionCheck(env); i++) {
        jobjectArray cb = (jobjectArray) (*env)->GetObjectArrayElement(env, arr, i);
        jstring jname = (jstring) (*env)->GetObjectArrayElement(env, cb, 0);
        const char *name = (*env)->GetStringUTFChars(env, jname, NULL);
        jobject a1 = (*env)->GetObjectArrayElement(env, cb, 1);
        jmethodID m;
        if ((*env)->GetArrayLength(env, cb) == 3) {
            jobject a2 = (*env)->GetObjectArrayElement(env, cb, 2);
            m = (*env)->GetMethodID(env, enjin, name, "(Ljava/lang/String;Z)V");
            if (m != NULL)
                (*env)->CallVoidMethod(env, self, m, a1, (*env)->CallBooleanMethod(env, a2, boolValue));
            (*env)->DeleteLocalRef(env, a2);
        } else {
            m = (*env)->GetMethodID(env, enjin, name, "([J)V");
            if (m != NULL) (*env)->CallVoidMethod(env, self, m, a1);
        }
        (*env)->ReleaseStringUTFChars(env, jname, name);
        (*env)->DeleteLocalRef(env, a1);
        (*env)->DeleteLocalRef(env, jname);
        (*env)->DeleteLocalRef(env, cb);
    }
    (*env)->DeleteLocalRef(env, boolClass);
    (*env)->DeleteLocalRef(env, enjin);
}

#define FN(ret, name) JNIEXPORT ret JNICALL Java_com_welralin_anyware_dptpm_enjin_Enjin_##name

/* ------------------------------------------------------------------ engine */

FN(jboolean, nInit)(JNIEnv *env, jobject self, jboolean tracingEnabled)
{
    tracing = tracingEnabled;
    {
        SIM("init", "(Z)Z", JNI_FALSE)
        return (*env)->CallStaticBooleanMethod(env, simClass, m_, tracingEnabled);
    }
}

FN(jboolean, nConnect)(JNIEnv *env, jobject self)
{
    SIM("connect", "()Z", JNI_FALSE)
    return (*env)->CallStaticBooleanMethod(env, simClass, m_);
}

FN(void, nDisconnect)(JNIEnv *env, jobject self)
{
    SIMV("disconnect", "()V")
    (*env)->CallStaticVoidMethod(env, simClass, m_);
}

FN(jboolean, nGetSysInfo)(JNIEnv *env, jobject self)
{
    jobject info;
    SIM("sysInfo", "()" ENJIN_PKG "SysInfo;", JNI_FALSE)
    info = (*env)->CallStaticObjectMethod(env, simClass, m_);
    if ((*env)->ExceptionCheck(env) || info == NULL) return JNI_FALSE;
    setField(env, self, "sysInfo", ENJIN_PKG "SysInfo;", info);
    return JNI_TRUE;
}

FN(void, nPollEngine)(JNIEnv *env, jobject self, jint hbaTag)
{
    SIMV("pollEngine", "(I)[Ljava/lang/Object;")
    deliver(env, self, (jobjectArray) (*env)->CallStaticObjectMethod(env, simClass, m_, hbaTag), 0);
}

FN(jlong, nReadLog)(JNIEnv *env, jobject self, jint hbaTag, jlong lastOffset, jint notFirst, jobject hbaInfo)
{
    jobjectArray r;
    jobject off;
    jlong offset;
    jmethodID longValue;
    jclass longClass;
    SIM("readLog", "(IJI)[Ljava/lang/Object;", lastOffset)
    r = (jobjectArray) (*env)->CallStaticObjectMethod(env, simClass, m_, hbaTag, lastOffset, notFirst);
    if ((*env)->ExceptionCheck(env) || r == NULL) return lastOffset;
    off = (*env)->GetObjectArrayElement(env, r, 0);
    longClass = (*env)->FindClass(env, "java/lang/Long");
    longValue = (*env)->GetMethodID(env, longClass, "longValue", "()J");
    offset = (*env)->CallLongMethod(env, off, longValue);
    (*env)->DeleteLocalRef(env, longClass);
    (*env)->DeleteLocalRef(env, off);
    deliver(env, self, r, 1);
    return offset;
}

/* ------------------------------------------------------------------ identification */

FN(jboolean, nIdPhysicals)(JNIEnv *env, jobject self, jint tag, jboolean all, jboolean doRescan)
{
    SIM("idPhysicals", "(IZZ)[I", JNI_FALSE)
    return setList(env, self, (*env)->CallStaticObjectMethod(env, simClass, m_, tag, all, doRescan));
}

FN(jboolean, nIdLogicals)(JNIEnv *env, jobject self, jint tag)
{
    SIM("idLogicals", "(I)[I", JNI_FALSE)
    return setList(env, self, (*env)->CallStaticObjectMethod(env, simClass, m_, tag));
}

FN(jboolean, nIdComponents)(JNIEnv *env, jobject self, jint tag)
{
    SIM("idComponents", "(I)[I", JNI_FALSE)
    return setList(env, self, (*env)->CallStaticObjectMethod(env, simClass, m_, tag));
}

FN(jlongArray, nGetRAIDComponents)(JNIEnv *env, jobject self, jint raidTag)
{
    SIM("getRAIDComponents", "(I)[J", NULL)
    return (jlongArray) (*env)->CallStaticObjectMethod(env, simClass, m_, raidTag);
}

FN(jboolean, nValidateContainer)(JNIEnv *env, jobject self, jint tag)
{
    SIM("validateContainer", "(I)Z", JNI_FALSE)
    return (*env)->CallStaticBooleanMethod(env, simClass, m_, tag);
}

/* ------------------------------------------------------------------ information */

FN(jboolean, nGetHbaInfo)(JNIEnv *env, jobject self, jint tag)
{
    jobjectArray r;
    jobject o;
    SIM("hbaInfo", "(I)[Ljava/lang/Object;", JNI_FALSE)
    r = (jobjectArray) (*env)->CallStaticObjectMethod(env, simClass, m_, tag);
    if ((*env)->ExceptionCheck(env) || r == NULL) return JNI_FALSE;
    o = (*env)->GetObjectArrayElement(env, r, 0);
    setField(env, self, "hbaInfo", ENJIN_PKG "HbaInfo;", o);
    (*env)->DeleteLocalRef(env, o);
    o = (*env)->GetObjectArrayElement(env, r, 1);
    setField(env, self, "busInfo", "[" ENJIN_PKG "BusInfo;", o);
    (*env)->DeleteLocalRef(env, o);
    o = (*env)->GetObjectArrayElement(env, r, 2);
    setField(env, self, "batteryInfo", ENJIN_PKG "BatteryInfo;", o);
    (*env)->DeleteLocalRef(env, o);
    return JNI_TRUE;
}

FN(jboolean, nGetDevInfo)(JNIEnv *env, jobject self, jint tag)
{
    jobject info;
    SIM("devInfo", "(I)" ENJIN_PKG "DevInfo;", JNI_FALSE)
    info = (*env)->CallStaticObjectMethod(env, simClass, m_, tag);
    if ((*env)->ExceptionCheck(env) || info == NULL) return JNI_FALSE;
    setField(env, self, "devInfo", ENJIN_PKG "DevInfo;", info);
    return JNI_TRUE;
}

FN(jboolean, nGetEncInfo)(JNIEnv *env, jobject self, jint tag, jboolean isSafte)
{
    jobjectArray r;
    jobject o;
    SIM("encInfo", "(IZ)[Ljava/lang/Object;", JNI_FALSE)
    r = (jobjectArray) (*env)->CallStaticObjectMethod(env, simClass, m_, tag, isSafte);
    if ((*env)->ExceptionCheck(env) || r == NULL) return JNI_FALSE;
    o = (*env)->GetObjectArrayElement(env, r, 0);
    setField(env, self, "encInfo", ENJIN_PKG "EncInfo;", o);
    (*env)->DeleteLocalRef(env, o);
    o = (*env)->GetObjectArrayElement(env, r, 1);
    if (o != NULL) setField(env, self, "list", "[I", o);
    return JNI_TRUE;
}

FN(jint, nGetDevCapacity)(JNIEnv *env, jobject self, jint tag)
{
    SIM("getDevCapacity", "(I)I", -1)
    return (*env)->CallStaticIntMethod(env, simClass, m_, tag);
}

FN(jstring, nGetOSNameForArray)(JNIEnv *env, jobject self, jlong tag, jlong osCode)
{
    SIM("getOSNameForArray", "(JJ)Ljava/lang/String;", NULL)
    return (jstring) (*env)->CallStaticObjectMethod(env, simClass, m_, tag, osCode);
}

FN(jboolean, nGetIoStats)(JNIEnv *env, jobject self, jlong tag, jobject stats)
{
    SIM("getIoStats", "(JLjava/lang/Object;)Z", JNI_FALSE)
    return (*env)->CallStaticBooleanMethod(env, simClass, m_, tag, stats);
}

FN(jboolean, nGetHBAIoStats)(JNIEnv *env, jobject self, jlong tag, jobject stats)
{
    SIM("getHBAIoStats", "(JLjava/lang/Object;)Z", JNI_FALSE)
    return (*env)->CallStaticBooleanMethod(env, simClass, m_, tag, stats);
}

FN(jboolean, nClearIoStats)(JNIEnv *env, jobject self, jlong tag)
{
    SIM("clearIoStats", "(J)Z", JNI_FALSE)
    return (*env)->CallStaticBooleanMethod(env, simClass, m_, tag);
}

FN(jboolean, nClearHBAIoStats)(JNIEnv *env, jobject self, jlong tag)
{
    SIM("clearHBAIoStats", "(J)Z", JNI_FALSE)
    return (*env)->CallStaticBooleanMethod(env, simClass, m_, tag);
}

FN(jlongArray, nSmartInformation)(JNIEnv *env, jobject self, jlong handle)
{
    SIM("smartInformation", "(J)[J", NULL)
    return (jlongArray) (*env)->CallStaticObjectMethod(env, simClass, m_, handle);
}

FN(jboolean, nDeviceSmartInfo)(JNIEnv *env, jobject self, jint tag, jlongArray buf)
{
    SIM("deviceSmartInfo", "(I[J)Z", JNI_FALSE)
    return (*env)->CallStaticBooleanMethod(env, simClass, m_, tag, buf);
}

/* ------------------------------------------------------------------ arrays */

FN(jlongArray, nCreateArray)(JNIEnv *env, jobject self, jlongArray lp, jobjectArray sp)
{
    SIM("createArray", "([J[Ljava/lang/String;)[J", NULL)
    return (jlongArray) (*env)->CallStaticObjectMethod(env, simClass, m_, lp, sp);
}

/* RAID-10 and RAID-50 carry their type in longParams like every other array. */
FN(jlongArray, nCreateRaid10)(JNIEnv *env, jobject self, jlongArray lp, jobjectArray sp)
{
    SIM("createArray", "([J[Ljava/lang/String;)[J", NULL)
    return (jlongArray) (*env)->CallStaticObjectMethod(env, simClass, m_, lp, sp);
}

FN(jlongArray, nCreateRaid50)(JNIEnv *env, jobject self, jlongArray lp, jobjectArray sp)
{
    SIM("createArray", "([J[Ljava/lang/String;)[J", NULL)
    return (jlongArray) (*env)->CallStaticObjectMethod(env, simClass, m_, lp, sp);
}

FN(jint, nDeleteArray)(JNIEnv *env, jobject self, jint arrayTag)
{
    SIM("deleteArray", "(I)I", -1)
    return (*env)->CallStaticIntMethod(env, simClass, m_, arrayTag);
}

FN(jint, nExpandArray)(JNIEnv *env, jobject self, jlongArray lp)
{
    SIM("expandArray", "([J)I", -1)
    return (*env)->CallStaticIntMethod(env, simClass, m_, lp);
}

FN(jint, setDPTName)(JNIEnv *env, jobject self, jint arrayTag, jstring label)
{
    SIM("setName", "(ILjava/lang/String;)I", -1)
    return (*env)->CallStaticIntMethod(env, simClass, m_, arrayTag, label);
}

FN(jint, nSetArrayCache)(JNIEnv *env, jobject self, jint tag, jlongArray p)
{
    SIM("setArrayCache", "(I[J)I", -1)
    return (*env)->CallStaticIntMethod(env, simClass, m_, tag, p);
}

FN(jint, nSetCacheSettings)(JNIEnv *env, jobject self, jint tag, jlongArray p)
{
    SIM("setCacheSettings", "(I[J)I", -1)
    return (*env)->CallStaticIntMethod(env, simClass, m_, tag, p);
}

FN(jint, nCheckRaid1Components)(JNIEnv *env, jobject self, jint hba, jint src, jint dst)
{
    SIM("checkRaid1Components", "(III)I", -1)
    return (*env)->CallStaticIntMethod(env, simClass, m_, hba, src, dst);
}

FN(jboolean, nIsCorrectDirection)(JNIEnv *env, jobject self, jint hba, jint src, jint dst)
{
    SIM("isCorrectDirection", "(III)Z", JNI_FALSE)
    return (*env)->CallStaticBooleanMethod(env, simClass, m_, hba, src, dst);
}

FN(jboolean, nCreateRaid1WithCopy)(JNIEnv *env, jobject self, jint hba, jint src, jint dst)
{
    SIM("createRaid1WithCopy", "(III)Z", JNI_FALSE)
    return (*env)->CallStaticBooleanMethod(env, simClass, m_, hba, src, dst);
}

/* ------------------------------------------------------------------ tasks */

FN(jint, nRaidRebuild)(JNIEnv *env, jobject self, jint raidTag)
{
    SIM("raidRebuild", "(I)I", -1)
    return (*env)->CallStaticIntMethod(env, simClass, m_, raidTag);
}

FN(jint, nVerify)(JNIEnv *env, jobject self, jint tag)
{
    SIM("verify", "(I)I", -1)
    return (*env)->CallStaticIntMethod(env, simClass, m_, tag);
}

FN(jint, nTerminateRaidVerify)(JNIEnv *env, jobject self, jint tag)
{
    SIM("terminateRaidVerify", "(I)I", -1)
    return (*env)->CallStaticIntMethod(env, simClass, m_, tag);
}

FN(jboolean, nAbortTask)(JNIEnv *env, jobject self, jint arrayTag)
{
    SIM("abortTask", "(I)Z", JNI_FALSE)
    return (*env)->CallStaticBooleanMethod(env, simClass, m_, arrayTag);
}

FN(jint, nFormatDrive)(JNIEnv *env, jobject self, jlong tag)
{
    SIM("formatDrive", "(J)I", -1)
    return (*env)->CallStaticIntMethod(env, simClass, m_, tag);
}

FN(jlong, nFormatProgress)(JNIEnv *env, jobject self, jint tag)
{
    SIM("formatProgress", "(I)J", -1)
    return (*env)->CallStaticLongMethod(env, simClass, m_, tag);
}

/* ------------------------------------------------------------------ spares */

FN(jint, nAssignGlobalSpares)(JNIEnv *env, jobject self, jint hbaTag, jlongArray lp)
{
    SIM("assignGlobalSpares", "(I[J)I", -1)
    return (*env)->CallStaticIntMethod(env, simClass, m_, hbaTag, lp);
}

FN(jint, nRemoveGlobalSpares)(JNIEnv *env, jobject self, jint hbaTag, jlongArray lp)
{
    SIM("removeGlobalSpares", "(I[J)I", -1)
    return (*env)->CallStaticIntMethod(env, simClass, m_, hbaTag, lp);
}

/* ------------------------------------------------------------------ controller settings */

FN(jint, nAlarmOnOff)(JNIEnv *env, jobject self, jint hbaTag, jboolean on)
{
    SIM("alarmOnOff", "(IZ)I", -1)
    return (*env)->CallStaticIntMethod(env, simClass, m_, hbaTag, on);
}

FN(jint, nAlarmEnableDisable)(JNIEnv *env, jobject self, jint hbaTag, jboolean enable)
{
    SIM("alarmEnableDisable", "(IZ)I", -1)
    return (*env)->CallStaticIntMethod(env, simClass, m_, hbaTag, enable);
}

FN(jboolean, nGetAlarmStatus)(JNIEnv *env, jobject self, jint hbaTag)
{
    SIM("getAlarmStatus", "(I)Z", JNI_FALSE)
    return (*env)->CallStaticBooleanMethod(env, simClass, m_, hbaTag);
}

FN(jboolean, nIsAlarmEnabled)(JNIEnv *env, jobject self, jint hbaTag)
{
    SIM("isAlarmEnabled", "(I)Z", JNI_FALSE)
    return (*env)->CallStaticBooleanMethod(env, simClass, m_, hbaTag);
}

FN(jint, nGetRate)(JNIEnv *env, jobject self, jint hbaTag)
{
    SIM("getRate", "(I)I", -1)
    return (*env)->CallStaticIntMethod(env, simClass, m_, hbaTag);
}

FN(jint, nSetRate)(JNIEnv *env, jobject self, jint hbaTag, jint rate)
{
    SIM("setRate", "(II)I", -1)
    return (*env)->CallStaticIntMethod(env, simClass, m_, hbaTag, rate);
}

FN(jint, nSetAdvisoryOnOff)(JNIEnv *env, jobject self, jint hbaTag, jboolean on)
{
    SIM("setAdvisoryOnOff", "(IZ)I", -1)
    return (*env)->CallStaticIntMethod(env, simClass, m_, hbaTag, on);
}

FN(jboolean, nIsForcedWriteThruCacheEnabled)(JNIEnv *env, jobject self, jint hbaTag)
{
    SIM("isForcedWriteThruCacheEnabled", "(I)Z", JNI_FALSE)
    return (*env)->CallStaticBooleanMethod(env, simClass, m_, hbaTag);
}

FN(jint, nCalibrateBattery)(JNIEnv *env, jobject self, jint hbaTag, jint type)
{
    SIM("calibrateBattery", "(II)I", -1)
    return (*env)->CallStaticIntMethod(env, simClass, m_, hbaTag, type);
}

FN(jboolean, nPauseIO)(JNIEnv *env, jobject self, jlong tag)
{
    SIM("pauseIO", "(J)Z", JNI_FALSE)
    return (*env)->CallStaticBooleanMethod(env, simClass, m_, tag);
}

FN(jboolean, nResumeIO)(JNIEnv *env, jobject self, jlong tag)
{
    SIM("resumeIO", "(J)Z", JNI_FALSE)
    return (*env)->CallStaticBooleanMethod(env, simClass, m_, tag);
}

FN(jboolean, nSaveConfiguration)(JNIEnv *env, jobject self, jstring file)
{
    SIM("saveConfiguration", "(Ljava/lang/String;)Z", JNI_FALSE)
    return (*env)->CallStaticBooleanMethod(env, simClass, m_, file);
}

FN(jboolean, nRestoreConfiguration)(JNIEnv *env, jobject self, jstring file)
{
    SIM("restoreConfiguration", "(Ljava/lang/String;)Z", JNI_FALSE)
    return (*env)->CallStaticBooleanMethod(env, simClass, m_, file);
}

/* ------------------------------------------------------------------ devices */

FN(jboolean, nBlinkDrive)(JNIEnv *env, jobject self, jlong tag)
{
    SIM("blinkDrive", "(J)Z", JNI_FALSE)
    return (*env)->CallStaticBooleanMethod(env, simClass, m_, tag);
}

FN(jboolean, nEjectMedia)(JNIEnv *env, jobject self, jlong tag)
{
    SIM("ejectMedia", "(J)Z", JNI_FALSE)
    return (*env)->CallStaticBooleanMethod(env, simClass, m_, tag);
}

/* ------------------------------------------------------------------ enclosure */

FN(void, nSAFTEIdentifySlot)(JNIEnv *env, jobject self, jint encTag, jint slot, jboolean on)
{
    SIMV("safteIdentifySlot", "(IIZ)V")
    (*env)->CallStaticVoidMethod(env, simClass, m_, encTag, slot, on);
}

FN(void, nSESIdentifySlot)(JNIEnv *env, jobject self, jint encTag, jint slot, jboolean on)
{
    SIMV("sesIdentifySlot", "(IIZ)V")
    (*env)->CallStaticVoidMethod(env, simClass, m_, encTag, slot, on);
}

FN(jint, nSetSafteAlarmState)(JNIEnv *env, jobject self, jint encTag, jint state)
{
    SIM("setSafteAlarmState", "(II)I", -1)
    return (*env)->CallStaticIntMethod(env, simClass, m_, encTag, state);
}

FN(jint, nSetSafteFanSpeed)(JNIEnv *env, jobject self, jint encTag, jint fan, jint speed)
{
    SIM("setSafteFanSpeed", "(III)I", -1)
    return (*env)->CallStaticIntMethod(env, simClass, m_, encTag, fan, speed);
}

FN(jint, nActivatePowerSupply)(JNIEnv *env, jobject self, jint encTag, jint supply, jint state)
{
    SIM("activatePowerSupply", "(III)I", -1)
    return (*env)->CallStaticIntMethod(env, simClass, m_, encTag, supply, state);
}
