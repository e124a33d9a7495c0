package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.load.ImageHeaderParser;
import com.example.webrtccloudgame.CApplication;
import com.zalverio.telribex.bean.HistoryBean;

import app.model.SelectableItem;
import app.session.StringUtils;
import app.ui.base.BaseFragment;

import i.b.a.f.e.a.a;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AppUtils {
    /**
     * These are volatile, so a value written on one thread is seen by readers on other threads.
     * The flags below are plain fields without that guarantee.
     */
    public static volatile String userId;
    public static volatile String sessionToken;

    public static Toast toast;

    public static boolean audioSupport;
    public static boolean micSupport;

    public static boolean orientationSupport;
    public static boolean fullscreenEnabled;

    public static <T> e.e_2<T> fromProvider(e.k_2 provider) {
        requireNonNull(provider, "provider == null");
        // The provider is unwrapped each time the supplier is invoked, not when this method runs.
        i.b.a.e.f_2 supplier = () -> unwrapSupplier(provider);
        Objects.requireNonNull(supplier, "supplier is null");
        a scope = new a(supplier);
        requireNonNull(scope, "scope == null");
        return new e.d_2(scope);
    }

    /**
     * Returns null when there is no context, even after the store exists. The inner instance is
     * created only once, under the class lock, so the context and str of later calls are ignored.
     */
    public static h.a.c.a.a.e.e.a getSingletonStore(Context context, String str) {
        if (context == null) {
            return null;
        }
        if (h.a.c.a.a.e.e.b.a == null) {
            h.a.c.a.a.e.b store;
            synchronized (h.a.c.a.a.e.b.class) {
                if (h.a.c.a.a.e.b.d == null) {
                    h.a.c.a.a.e.b.d = new h.a.c.a.a.e.b(context, str);
                }
                store = h.a.c.a.a.e.b.d;
            }
            h.a.c.a.a.e.e.b.b_3 = store;
            h.a.c.a.a.e.e.b.a = new h.a.c.a.a.e.e.b();
        }
        return h.a.c.a.a.e.e.b.a;
    }

    /**
     * Sets next only if upstream is still empty. Otherwise next is disposed and false is returned.
     * A repeated subscription is also reported, unless upstream was already disposed.
     */
    public static boolean setOnce(AtomicReference<i.b.a.c.b> upstream, i.b.a.c.b next, Class<?> observer) {
        requireNonNull(next, "next is null");
        if (!upstream.compareAndSet(null, next)) {
            next.dispose();
            if (upstream.get() != e.b.DISPOSED) {
                String name = observer.getName();
                StringUtils.onError(new i.b.a.d.c_2("It is not allowed to subscribe with a(n) " + name
                        + " multiple times. Please create a fresh instance of " + name
                        + " and subscribe that to the target source instead."));
            }
            return false;
        }
        return true;
    }

    /**
     * Inflates the children of the current element into animatorSet and recurses for nested set
     * tags. Returns the last animator parsed at this level, or null if there was none. An ordering
     * of 0 plays the children together; any other value plays them one after another.
     */
    public static Animator parseAnimatorSet(Context context, Resources resources, Resources.Theme theme, XmlPullParser xmlPullParser, AttributeSet attributeSet, AnimatorSet animatorSet, int ordering, float pixelSize) throws XmlPullParserException, IOException {
        int depth = xmlPullParser.getDepth();
        Animator animator = null;
        ArrayList<Animator> childAnimators = null;
        while (true) {
            int next = xmlPullParser.next();
            boolean holdersOnly = false;
            // Event 3 is END_TAG and 1 is END_DOCUMENT. Only an end tag at or above the starting
            // depth closes this level, so the end tags of nested children keep the loop running.
            if ((next == 3 && xmlPullParser.getDepth() <= depth) || next == 1) {
                if (animatorSet != null && childAnimators != null) {
                    Animator[] animators = new Animator[childAnimators.size()];
                    Iterator<Animator> iterator = childAnimators.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        animators[index] = iterator.next();
                        index++;
                    }
                    if (ordering == 0) {
                        animatorSet.playTogether(animators);
                    } else {
                        animatorSet.playSequentially(animators);
                    }
                }
                return animator;
            }
            // Only START_TAG (2) begins a child; text and other events are skipped.
            if (next != 2) {
                continue;
            }
            String name = xmlPullParser.getName();
            if (name.equals("objectAnimator")) {
                // parseValueAnimator fills the given ObjectAnimator in place, so its return value
                // is not needed here.
                ValueAnimator objectAnimator = new ObjectAnimator();
                parseValueAnimator(context, resources, theme, attributeSet, objectAnimator, pixelSize, xmlPullParser);
                animator = objectAnimator;
            } else if (name.equals("animator")) {
                animator = parseValueAnimator(context, resources, theme, attributeSet, null, pixelSize, xmlPullParser);
            } else if (name.equals("set")) {
                AnimatorSet childSet = new AnimatorSet();
                TypedArray setArray = c.a.a.a.a.c0(resources, theme, attributeSet, d.w.a.a.a.h);
                // The nested set reads its own ordering attribute, which defaults to 0 (together).
                parseAnimatorSet(context, resources, theme, xmlPullParser, attributeSet, childSet, c.a.a.a.a.N(setArray, xmlPullParser, "ordering", 0, 0), pixelSize);
                setArray.recycle();
                animator = childSet;
            } else if (name.equals("propertyValuesHolder")) {
                // A propertyValuesHolder element is not an animator of its own. Its holders are
                // set on the animator parsed just before it at this level.
                AttributeSet holderAttributes = Xml.asAttributeSet(xmlPullParser);
                ArrayList<PropertyValuesHolder> holderList = null;
                while (true) {
                    int eventType = xmlPullParser.getEventType();
                    // Collects this holder and every following sibling holder, stopping at the
                    // first end tag, which closes the enclosing element.
                    if (eventType == 3 || eventType == 1) {
                        break;
                    }
                    if (eventType != 2) {
                        xmlPullParser.next();
                        continue;
                    }
                    if (xmlPullParser.getName().equals("propertyValuesHolder")) {
                        TypedArray holderArray = c.a.a.a.a.c0(resources, theme, holderAttributes, d.w.a.a.a.i);
                        String propertyName = c.a.a.a.a.P(holderArray, xmlPullParser, "propertyName", 3);
                        // valueType defaults to 4, which lets the keyframes or the values choose
                        // between color and float.
                        int valueType = c.a.a.a.a.N(holderArray, xmlPullParser, "valueType", 2, 4);
                        ArrayList<Keyframe> keyframeList = null;
                        int keyframeType = valueType;
                        while (true) {
                            int keyframeEvent = xmlPullParser.next();
                            if (keyframeEvent == 3 || keyframeEvent == 1) {
                                break;
                            }
                            if (xmlPullParser.getName().equals("keyframe")) {
                                if (keyframeType == 4) {
                                    // The first keyframe's value decides between color and float keyframes.
                                    TypedArray typeArray = c.a.a.a.a.c0(resources, theme, Xml.asAttributeSet(xmlPullParser), d.w.a.a.a.j);
                                    TypedValue peekValue = c.a.a.a.a.W(xmlPullParser, "value") ? typeArray.peekValue(0) : null;
                                    // Once decided, keyframeType is no longer 4, so every later
                                    // keyframe of this holder uses the same type even if its value
                                    // looks different.
                                    keyframeType = peekValue != null && isColorType(peekValue.type) ? 3 : 0;
                                    typeArray.recycle();
                                }
                                TypedArray keyframeArray = c.a.a.a.a.c0(resources, theme, Xml.asAttributeSet(xmlPullParser), d.w.a.a.a.j);
                                // A missing fraction reads as -1, which marks the keyframe for
                                // even spacing further down.
                                float fraction = c.a.a.a.a.M(keyframeArray, xmlPullParser, "fraction", 3, -1.0f);
                                TypedValue peekValue2 = c.a.a.a.a.W(xmlPullParser, "value") ? keyframeArray.peekValue(0) : null;
                                boolean hasValue = peekValue2 != null;
                                int type;
                                if (keyframeType == 4) {
                                    type = hasValue && isColorType(peekValue2.type) ? 3 : 0;
                                } else {
                                    type = keyframeType;
                                }
                                Keyframe keyframe;
                                if (hasValue) {
                                    // Types 1 and 3 both become int keyframes.
                                    if (type != 0) {
                                        if (type != 1 && type != 3) {
                                            keyframe = null;
                                        } else {
                                            keyframe = Keyframe.ofInt(fraction, c.a.a.a.a.N(keyframeArray, xmlPullParser, "value", 0, 0));
                                        }
                                    } else {
                                        keyframe = Keyframe.ofFloat(fraction, c.a.a.a.a.M(keyframeArray, xmlPullParser, "value", 0, 0.0f));
                                    }
                                } else {
                                    // A keyframe without a value is created valueless, with the
                                    // primitive type that matches.
                                    keyframe = type == 0 ? Keyframe.ofFloat(fraction) : Keyframe.ofInt(fraction);
                                }
                                int interpolator = c.a.a.a.a.O(keyframeArray, xmlPullParser, "interpolator", 1, 0);
                                if (interpolator > 0) {
                                    keyframe.setInterpolator(AnimationUtils.loadInterpolator(context, interpolator));
                                }
                                keyframeArray.recycle();
                                if (keyframe != null) {
                                    if (keyframeList == null) {
                                        keyframeList = new ArrayList<>();
                                    }
                                    keyframeList.add(keyframe);
                                }
                                xmlPullParser.next();
                            }
                        }
                        PropertyValuesHolder propertyValuesHolder;
                        int count;
                        // Keyframes are normalised so that the first sits at fraction 0 and the
                        // last at 1.
                        if (keyframeList != null && (count = keyframeList.size()) > 0) {
                            Keyframe firstKeyframe = keyframeList.get(0);
                            Keyframe lastKeyframe = keyframeList.get(count - 1);
                            float lastFraction = lastKeyframe.getFraction();
                            // A last keyframe with no fraction is moved to 1. One that stops short
                            // of 1 gets a valueless copy appended at 1. The first keyframe is
                            // treated the same way at 0, which is why count grows.
                            if (lastFraction < 1.0f) {
                                if (lastFraction < 0.0f) {
                                    lastKeyframe.setFraction(1.0f);
                                } else {
                                    keyframeList.add(keyframeList.size(), cloneKeyframe(lastKeyframe, 1.0f));
                                    count++;
                                }
                            }
                            float firstFraction = firstKeyframe.getFraction();
                            if (firstFraction != 0.0f) {
                                if (firstFraction < 0.0f) {
                                    firstKeyframe.setFraction(0.0f);
                                } else {
                                    keyframeList.add(0, cloneKeyframe(firstKeyframe, 0.0f));
                                    count++;
                                }
                            }
                            // count includes any ends that were added, so the array matches the
                            // list size.
                            Keyframe[] keyframes = new Keyframe[count];
                            keyframeList.toArray(keyframes);
                            for (int index = 0; index < count; index++) {
                                Keyframe keyframe = keyframes[index];
                                float newFraction = 0.0f;
                                // Of the unset fractions, the first becomes 0 and the last becomes
                                // 1. Each run in between is spaced evenly between the set
                                // neighbours. For example, fractions 0, -1, -1, 1 become 0, 1/3,
                                // 2/3, 1.
                                if (keyframe.getFraction() < 0.0f) {
                                    if (index != 0) {
                                        int lastIndex = count - 1;
                                        newFraction = 1.0f;
                                        if (index != lastIndex) {
                                            // Spread keyframes without a fraction evenly between their neighbours.
                                            int endIndex = index;
                                            // The run stops before lastIndex, whose fraction is
                                            // always set by now, so keyframes[endIndex + 1] has a
                                            // fraction to measure against.
                                            for (int k = index + 1; k < lastIndex && !(keyframes[k].getFraction() >= 0.0f); k++) {
                                                endIndex = k;
                                            }
                                            float gap = (keyframes[endIndex + 1].getFraction() - keyframes[index - 1].getFraction()) / (endIndex - index + 2);
                                            for (int k = index; k <= endIndex; k++) {
                                                keyframes[k].setFraction(keyframes[k - 1].getFraction() + gap);
                                            }
                                            // The whole run has been assigned, so later iterations
                                            // over it find non-negative fractions and skip them.
                                            continue;
                                        }
                                    }
                                    keyframe.setFraction(newFraction);
                                }
                            }
                            propertyValuesHolder = PropertyValuesHolder.ofKeyframe(propertyName, keyframes);
                            // Keyframes of type 3 get the same evaluator that createPropertyHolder
                            // sets for type 3 values.
                            if (keyframeType == 3) {
                                propertyValuesHolder.setEvaluator(d.w.a.a.d_2.a_4);
                            }
                        } else {
                            propertyValuesHolder = null;
                        }
                        if (propertyValuesHolder == null) {
                            // Without keyframes, the holder is built from valueFrom (index 0) and
                            // valueTo (index 1). It can still be null if neither is set.
                            propertyValuesHolder = createPropertyHolder(holderArray, valueType, 0, 1, propertyName);
                        }
                        if (propertyValuesHolder != null) {
                            if (holderList == null) {
                                holderList = new ArrayList<>();
                            }
                            holderList.add(propertyValuesHolder);
                        }
                        holderArray.recycle();
                    }
                    xmlPullParser.next();
                }
                PropertyValuesHolder[] holders;
                if (holderList != null) {
                    int size = holderList.size();
                    holders = new PropertyValuesHolder[size];
                    for (int index = 0; index < size; index++) {
                        holders[index] = holderList.get(index);
                    }
                } else {
                    holders = null;
                }
                // Holders are dropped when no ValueAnimator comes before them at this level.
                if (holders != null && animator instanceof ValueAnimator) {
                    ((ValueAnimator) animator).setValues(holders);
                }
                // The holder element was not an animator, so the previous animator must not be
                // added to the set a second time.
                holdersOnly = true;
            } else {
                throw new RuntimeException("Unknown animator name: " + xmlPullParser.getName());
            }
            if (animatorSet != null && !holdersOnly) {
                if (childAnimators == null) {
                    childAnimators = new ArrayList<>();
                }
                childAnimators.add(animator);
            }
        }
    }

    /**
     * The static flag changes first, then the value is persisted under global_audio_support. The
     * mic and orientation setters follow the same pattern.
     */
    public static void setAudioSupport(boolean supportAudio) {
        audioSupport = supportAudio;
        StringUtils.putBoolean(CApplication.appContext, "global_audio_support", supportAudio);
    }

    public static void setMicSupport(boolean supportMic) {
        micSupport = supportMic;
        StringUtils.putBoolean(CApplication.appContext, "global_mic_support", supportMic);
    }

    public static void setOrientationSupport(boolean supportOrientation) {
        orientationSupport = supportOrientation;
        StringUtils.putBoolean(CApplication.appContext, "global_orientation_support", supportOrientation);
    }

    // Locates the ZIP end of central directory record and reads the APK Signing Block in front of the central directory.
    public static h.e.a.a<ByteBuffer, Long> findSigningBlock(FileChannel fileChannel) throws IOException, h.e.a.b {
        // The EOCD record is at least 22 bytes, so a shorter file cannot hold one.
        long fileSize = fileChannel.size();
        if (fileSize < 22L) {
            throw new IOException("APK too small for ZIP End of Central Directory (EOCD) record");
        }
        long maxEocdOffset = fileSize - 22L;
        // The EOCD comment length is a 16-bit field, so the record starts at most 65535 bytes
        // before the last possible offset; the scan never looks further back than that or before
        // the start of the file.
        long maxCommentLength = Math.min(maxEocdOffset, 65535L);
        int commentLength = 0;
        while (true) {
            long currentLength = commentLength;
            if (currentLength > maxCommentLength) {
                throw new IOException("ZIP End of Central Directory (EOCD) record not found");
            }
            // Candidates are tried from the end backwards, so a file without a ZIP comment matches
            // on the first read.
            long eocdOffset = maxEocdOffset - currentLength;
            ByteBuffer signature = ByteBuffer.allocate(4);
            fileChannel.position(eocdOffset);
            fileChannel.read(signature);
            signature.order(ByteOrder.LITTLE_ENDIAN);
            // This is the EOCD signature, read little-endian as ZIP stores it.
            if (signature.getInt(0) == 101010256) {
                ByteBuffer commentLengthBuffer = ByteBuffer.allocate(2);
                fileChannel.position(eocdOffset + 20L);
                fileChannel.read(commentLengthBuffer);
                commentLengthBuffer.order(ByteOrder.LITTLE_ENDIAN);
                short storedCommentLength = commentLengthBuffer.getShort(0);
                // A signature found inside a comment is accepted only when the record's own
                // comment length reaches exactly to the end of the file. For example, a record 10
                // bytes before the last possible offset must declare a 10-byte comment.
                if (storedCommentLength == commentLength) {
                    ByteBuffer offsetBuffer = ByteBuffer.allocate(4);
                    offsetBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    // The central directory offset field is at byte 16 of the 22-byte record,
                    // which puts it 6 bytes before the comment: size - commentLength - 6.
                    fileChannel.position(fileChannel.size() - storedCommentLength - 6L);
                    fileChannel.read(offsetBuffer);
                    long centralDirectoryOffset = offsetBuffer.getInt(0);
                    // The smallest signing block is 32 bytes: an 8-byte leading size and a 24-byte
                    // footer made of an 8-byte size and a 16-byte magic, with no pairs. A central
                    // directory that starts earlier leaves no room for it.
                    if (centralDirectoryOffset < 32L) {
                        throw new h.e.a.b("APK too small for APK Signing Block. ZIP Central Directory offset: " + centralDirectoryOffset);
                    }
                    // The footer is the 24 bytes just in front of the central directory.
                    fileChannel.position(centralDirectoryOffset - 24L);
                    ByteBuffer footer = ByteBuffer.allocate(24);
                    fileChannel.read(footer);
                    footer.order(ByteOrder.LITTLE_ENDIAN);
                    // Bytes 8 to 23 of the footer must hold the signing block magic, or there is
                    // no block to read.
                    if (footer.getLong(8) != 2334950737559900225L || footer.getLong(16) != 3617552046287187010L) {
                        throw new h.e.a.b("No APK Signing Block before ZIP Central Directory");
                    }
                    long blockSize = footer.getLong(0);
                    // The footer size counts everything after the leading 8-byte size field, so it
                    // is at least the footer's own 24 bytes. The upper bound keeps 8 + blockSize
                    // within Integer.MAX_VALUE, so the int cast and the allocation below cannot
                    // overflow.
                    if (blockSize < footer.capacity() || blockSize > 2147483639L) {
                        throw new h.e.a.b("APK Signing Block size out of range: " + blockSize);
                    }
                    // For example, a central directory at offset 10000 and a block size of 4088
                    // give a 4096-byte read starting at 5904.
                    int totalSize = (int) (8L + blockSize);
                    long blockOffset = centralDirectoryOffset - totalSize;
                    if (blockOffset < 0L) {
                        throw new h.e.a.b("APK Signing Block offset out of range: " + blockOffset);
                    }
                    fileChannel.position(blockOffset);
                    ByteBuffer block = ByteBuffer.allocate(totalSize);
                    fileChannel.read(block);
                    block.order(ByteOrder.LITTLE_ENDIAN);
                    // The size is stored both at the start and in the footer. A mismatch means the
                    // bytes read are not one consistent block.
                    long headerSize = block.getLong(0);
                    if (headerSize != blockSize) {
                        throw new h.e.a.b("APK Signing Block sizes in header and footer do not match: " + headerSize + " vs " + blockSize);
                    }
                    // The buffer is returned with its position after the bytes read.
                    // splitSigningBlock works from absolute positions and capacity, so that
                    // position does not matter there.
                    return new h.e.a.a<>(block, Long.valueOf(blockOffset));
                }
            }
            commentLength++;
        }
    }

    // Splits the APK Signing Block into its id-value pairs.
    public static Map<Integer, ByteBuffer> splitSigningBlock(ByteBuffer byteBuffer) throws h.e.a.b {
        // Sizes and ids are little-endian, so a buffer in another order would be misread instead
        // of failing later.
        if (byteBuffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
        // The pairs lie between the 8-byte leading size and the 24-byte footer. For example, a
        // 4096-byte block holds pairs from offset 8 up to 4072.
        int end = byteBuffer.capacity() - 24;
        if (end < 8) {
            throw new IllegalArgumentException("end < start: " + end + " < 8");
        }
        int capacity = byteBuffer.capacity();
        if (end > byteBuffer.capacity()) {
            throw new IllegalArgumentException("end > capacity: " + end + " > " + capacity);
        }
        int limit = byteBuffer.limit();
        int position = byteBuffer.position();
        int entryCount = 0;
        ByteBuffer pairs;
        try {
            ((Buffer) byteBuffer).position(0);
            ((Buffer) byteBuffer).limit(end);
            ((Buffer) byteBuffer).position(8);
            // slice() starts a new buffer at 0 that covers only the pairs and shares the caller's
            // content. The finally restores the caller's limit and position, so the input buffer
            // looks untouched afterwards.
            pairs = byteBuffer.slice();
            // A slice does not inherit the byte order, so it is set again.
            pairs.order(byteBuffer.order());
        } finally {
            ((Buffer) byteBuffer).position(0);
            ((Buffer) byteBuffer).limit(limit);
            ((Buffer) byteBuffer).position(position);
        }
        // Insertion order keeps the pairs in file order. A repeated id keeps only its last value.
        HashMap<Integer, ByteBuffer> linkedHashMap = new LinkedHashMap<>();
        while (pairs.hasRemaining()) {
            entryCount++;
            if (pairs.remaining() < 8) {
                throw new h.e.a.b("Insufficient data to read size of APK Signing Block entry #" + entryCount);
            }
            // Each entry length covers the 4-byte id plus the value, so it must be at least 4 and
            // fit in an int.
            long entryLength = pairs.getLong();
            if (entryLength < 4L || entryLength > 2147483647L) {
                throw new h.e.a.b("APK Signing Block entry #" + entryCount + " size out of range: " + entryLength);
            }
            int length = (int) entryLength;
            // This is computed before the id is read, so the loop always advances past the whole
            // entry. For example, a length of 12 read at position 0 leaves the position at 8, and
            // the next entry starts at 20.
            int nextEntryPosition = pairs.position() + length;
            if (length > pairs.remaining()) {
                throw new h.e.a.b("APK Signing Block entry #" + entryCount + " size out of range: " + length + ", available: " + pairs.remaining());
            }
            Integer id = pairs.getInt();
            length -= 4;
            if (length < 0) {
                throw new IllegalArgumentException("size: " + length);
            }
            int entryLimit = pairs.limit();
            int entryPosition = pairs.position();
            int entryEnd = length + entryPosition;
            if (entryEnd < entryPosition || entryEnd > entryLimit) {
                throw new BufferUnderflowException();
            }
            ((Buffer) pairs).limit(entryEnd);
            ByteBuffer value;
            try {
                // The value is a slice of exactly length - 4 bytes that shares the block's
                // content. The limit is restored in the finally so later entries remain readable.
                value = pairs.slice();
                value.order(pairs.order());
                ((Buffer) pairs).position(entryEnd);
            } finally {
                ((Buffer) pairs).limit(entryLimit);
            }
            linkedHashMap.put(id, value);
            ((Buffer) pairs).position(nextEntryPosition);
        }
        return linkedHashMap;
    }

    /**
     * Reads pair id from this app's own installed APK and Base64-decodes it. Every failure and
     * every absent value give an empty string, never null.
     */
    public static String readChannelMetadata(Context context, int id) {
        String apkSourcePath = getApkSourcePath(context);
        String channel;
        if (TextUtils.isEmpty(apkSourcePath)) {
            channel = null;
        } else {
            channel = readSigningBlockString(new File(apkSourcePath), id);
        }
        if (!TextUtils.isEmpty(channel)) {
            // Double quotes and '#' are removed before decoding, so neither can be part of the
            // encoded text.
            channel = channel.replaceAll("\"", "").replaceAll("#", "");
        }
        try {
            if (TextUtils.isEmpty(channel)) {
                return "";
            }
            // Flag 2 is Base64.NO_WRAP. The decoded bytes are turned into text with the platform
            // default charset.
            return new String(Base64.decode(channel.getBytes(), 2));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns "" when the package cannot be found.
     */
    public static String getAppVersionName() {
        PackageManager packageManager = CApplication.appContext.getPackageManager();
        String packageName = CApplication.appContext.getPackageName();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                return packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "";
    }

    /**
     * Returns lowercase 32-character hex. Each byte is masked to 0..255 and padded, so 10 becomes
     * 0a. Returns null when path is not a regular file or reading fails.
     */
    public static String md5File(String path) {
        File file = new File(path);
        String md5 = null;
        if (file.isFile()) {
            MessageDigest messageDigest;
            byte[] buffer = new byte[1024];
            try {
                messageDigest = MessageDigest.getInstance("MD5");
                FileInputStream fileInputStream = new FileInputStream(file);
                while (true) {
                    int read = fileInputStream.read(buffer, 0, 1024);
                    if (read == -1) {
                        break;
                    }
                    messageDigest.update(buffer, 0, read);
                }
                fileInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                return md5;
            }
            byte[] digest = messageDigest.digest();
            StringBuilder sb = new StringBuilder("");
            if (digest != null && digest.length > 0) {
                int length = digest.length;
                for (int i = 0; i < length; i++) {
                    String hexString = Integer.toHexString(digest[i] & 255);
                    if (hexString.length() < 2) {
                        sb.append(0);
                    }
                    sb.append(hexString);
                }
                md5 = sb.toString();
            }
        }
        return md5;
    }

    /**
     * Removes every entry whose value equals value and returns how many were removed. If editing
     * fails, the whole record is replaced by an empty one and the previous size is returned. Like
     * append, load and save, it runs under the class lock, so read-modify-write cycles do not
     * interleave.
     */
    public static synchronized int removeStatRecords(Context context, String value) {
        formatLogTag("RecordPref", "stat remove " + value);
        if (context != null && !TextUtils.isEmpty(value)) {
            h.a.b.a.g.a statRecord = loadStatRecord(context);
            if (statRecord.a.isEmpty()) {
                return 0;
            }
            try {
                // Keys are collected first because removing entries while iterating the entry set
                // would break the iteration.
                ArrayList<String> keys = new ArrayList<>();
                for (Object item : statRecord.a.entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    if (value.equals(entry.getValue())) {
                        keys.add((String) entry.getKey());
                    }
                }
                for (String key : keys) {
                    statRecord.a.remove(key);
                }
                saveStatRecord(context, statRecord);
                return keys.size();
            } catch (Throwable th) {
                printStackQuietly(th);
                int size = statRecord.a.size();
                saveStatRecord(context, new h.a.b.a.g.a());
                return size;
            }
        }
        return 0;
    }

    /**
     * Returns 0 for a missing path, a directory or on error. Otherwise it returns the byte count
     * the stream reports as available.
     */
    public static long getFileSize(String path) {
        File file = new File(path);
        long size = 0;
        if (file.exists() && !file.isDirectory()) {
            try {
                if (file.exists()) {
                    size = new FileInputStream(file).available();
                } else {
                    file.createNewFile();
                }
                return size;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * The decoded bitmap is treated as 480 dpi and scaled to the screen density. For example, an
     * image 300 pixels wide becomes 200 on a 320 dpi screen. Returns null if decoding throws.
     */
    public static Drawable decodeDrawable(String encodedImage, Context context) {
        BitmapDrawable bitmapDrawable = null;
        ByteArrayInputStream byteArrayInputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(h.a.b.d.a.b(encodedImage));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDensity = 480;
            options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
            Bitmap bitmap = BitmapFactory.decodeStream(byteArrayInputStream, null, options);
            bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
        } catch (Throwable th) {
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (Throwable th2) {
                }
            }
            return bitmapDrawable;
        }
        try {
            byteArrayInputStream.close();
        } catch (Throwable th) {
        }
        return bitmapDrawable;
    }

    public static String getPackageKey() {
        String packageName;
        try {
            packageName = h.a.b.i.a.g.getApplicationContext().getPackageName();
        } catch (Throwable th) {
            printStackQuietly(th);
            packageName = "";
        }
        // The result is always 24 characters: the package name is padded with zeros and then cut.
        // For example, a 10-character name gets 14 zeros, and a name of 24 or more characters is
        // truncated.
        return (packageName + "0000000000000000000000000000").substring(0, 24);
    }

    /**
     * Stores value under key, generating a random UUID when key is empty, and returns the key. An
     * empty value stores nothing and returns null. A record with more than 20 entries is wiped
     * before the put, so it never holds more than 21.
     */
    public static synchronized String appendStatRecord(Context context, String value, String key) {
        formatLogTag("RecordPref", "stat append " + key + " , " + value);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        if (TextUtils.isEmpty(key)) {
            key = UUID.randomUUID().toString();
        }
        h.a.b.a.g.a statRecord = loadStatRecord(context);
        if (statRecord.a.size() > 20) {
            statRecord.a.clear();
        }
        statRecord.a.put(key, value);
        saveStatRecord(context, statRecord);
        return key;
    }

    /**
     * Returns the stored string, decrypted with the package key when decrypt is set. A value that
     * fails to decrypt comes back as null, not as the raw stored text. Returns null when there is
     * no context.
     */
    public static String getLocalPreference(String prefName, String key, boolean decrypt) {
        String decrypted = null;
        Context context = h.a.b.i.a.g;
        if (context == null) {
            return null;
        }
        String string = context.getSharedPreferences(prefName, 0).getString(key, null);
        if (!TextUtils.isEmpty(string) && decrypt) {
            String packageKey = getPackageKey();
            try {
                decrypted = new String(h.a.b.d.b.b(packageKey, h.a.b.d.a.b(string), string));
            } catch (Exception e) {
            }
            if (TextUtils.isEmpty(decrypted)) {
                formatLogTag("mspl", "tid_str: pref failed");
            }
            string = decrypted;
        }
        formatLogTag("mspl", "tid_str: from local");
        return string;
    }

    /**
     * Builds a holder from the typed values at valueFromId and valueToId. valueType 0 is float, 1
     * is int, 2 is path data and 3 is color. A valueType of 4 is decided from the values: 3 if
     * either one is a color, otherwise 0. Returns null when neither value is present, or, for path
     * data, when neither string parses.
     */
    public static PropertyValuesHolder createPropertyHolder(TypedArray typedArray, int valueType, int valueFromId, int valueToId, String propertyName) {
        TypedValue fromValue = typedArray.peekValue(valueFromId);
        boolean hasFrom = fromValue != null;
        int fromType = hasFrom ? fromValue.type : 0;
        TypedValue toValue = typedArray.peekValue(valueToId);
        boolean hasTo = toValue != null;
        int toType = hasTo ? toValue.type : 0;
        if (valueType == 4) {
            if ((hasFrom && isColorType(fromType)) || (hasTo && isColorType(toType))) {
                valueType = 3;
            } else {
                valueType = 0;
            }
        }
        boolean isFloat = valueType == 0;
        PropertyValuesHolder propertyValuesHolder = null;
        if (valueType == 2) {
            String fromString = typedArray.getString(valueFromId);
            String toString = typedArray.getString(valueToId);
            d.h.g.c_2[] fromNodes = c.a.a.a.a.v(fromString);
            d.h.g.c_2[] toNodes = c.a.a.a.a.v(toString);
            // For path data, both ends must be morphable into each other. A single end gives a
            // one-value holder.
            if (fromNodes != null || toNodes != null) {
                if (fromNodes != null) {
                    d.w.a.a.c_2 pathEvaluator = new d.w.a.a.c_2();
                    if (toNodes != null) {
                        if (!c.a.a.a.a.e(fromNodes, toNodes)) {
                            throw new InflateException(" Can't morph from " + fromString + " to " + toString);
                        }
                        propertyValuesHolder = PropertyValuesHolder.ofObject(propertyName, pathEvaluator, fromNodes, toNodes);
                    } else {
                        propertyValuesHolder = PropertyValuesHolder.ofObject(propertyName, pathEvaluator, new Object[]{fromNodes});
                    }
                } else if (toNodes != null) {
                    propertyValuesHolder = PropertyValuesHolder.ofObject(propertyName, new d.w.a.a.c_2(), new Object[]{toNodes});
                }
            }
        } else {
            d.w.a.a.d_2 colorEvaluator;
            if (valueType == 3) {
                colorEvaluator = d.w.a.a.d_2.a_4;
            } else {
                colorEvaluator = null;
            }
            if (isFloat) {
                if (hasFrom) {
                    float valueFrom;
                    // Type 5 is a dimension and is resolved to pixels with getDimension. Other
                    // types are read as plain floats.
                    if (fromType == 5) {
                        valueFrom = typedArray.getDimension(valueFromId, 0.0f);
                    } else {
                        valueFrom = typedArray.getFloat(valueFromId, 0.0f);
                    }
                    if (hasTo) {
                        float valueTo;
                        if (toType == 5) {
                            valueTo = typedArray.getDimension(valueToId, 0.0f);
                        } else {
                            valueTo = typedArray.getFloat(valueToId, 0.0f);
                        }
                        propertyValuesHolder = PropertyValuesHolder.ofFloat(propertyName, valueFrom, valueTo);
                    } else {
                        propertyValuesHolder = PropertyValuesHolder.ofFloat(propertyName, valueFrom);
                    }
                } else {
                    float valueTo;
                    if (toType == 5) {
                        valueTo = typedArray.getDimension(valueToId, 0.0f);
                    } else {
                        valueTo = typedArray.getFloat(valueToId, 0.0f);
                    }
                    propertyValuesHolder = PropertyValuesHolder.ofFloat(propertyName, valueTo);
                }
            } else if (hasFrom) {
                int valueFrom;
                if (fromType == 5) {
                    // Dimensions are truncated to int pixels here, not rounded.
                    valueFrom = (int) typedArray.getDimension(valueFromId, 0.0f);
                } else if (isColorType(fromType)) {
                    valueFrom = typedArray.getColor(valueFromId, 0);
                } else {
                    valueFrom = typedArray.getInt(valueFromId, 0);
                }
                if (hasTo) {
                    int valueTo;
                    if (toType == 5) {
                        valueTo = (int) typedArray.getDimension(valueToId, 0.0f);
                    } else if (isColorType(toType)) {
                        valueTo = typedArray.getColor(valueToId, 0);
                    } else {
                        valueTo = typedArray.getInt(valueToId, 0);
                    }
                    propertyValuesHolder = PropertyValuesHolder.ofInt(propertyName, valueFrom, valueTo);
                } else {
                    propertyValuesHolder = PropertyValuesHolder.ofInt(propertyName, valueFrom);
                }
            } else if (hasTo) {
                int valueTo;
                if (toType == 5) {
                    valueTo = (int) typedArray.getDimension(valueToId, 0.0f);
                } else if (isColorType(toType)) {
                    valueTo = typedArray.getColor(valueToId, 0);
                } else {
                    valueTo = typedArray.getInt(valueToId, 0);
                }
                propertyValuesHolder = PropertyValuesHolder.ofInt(propertyName, valueTo);
            }
            // Only type 3 gets the extra evaluator, and only when a holder was built.
            if (propertyValuesHolder != null && colorEvaluator != null) {
                propertyValuesHolder.setEvaluator(colorEvaluator);
            }
        }
        return propertyValuesHolder;
    }

    /**
     * The defaults built here, with the CANCELED status, are returned only when parsing throws. A
     * successful parse replaces them entirely, so missing keys are not filled in from them.
     */
    public static Map<String, String> parseAlipayResult(h.a.b.h.a bizContext, String result) {
        h.a.b.a.f_2 status = h.a.b.a.f_2.a(h.a.b.a.f_2.CANCELED.a);
        HashMap<String, String> hashMap = new HashMap<>();
        Map<String, String> resultMap = hashMap;
        hashMap.put("resultStatus", Integer.toString(status.a));
        hashMap.put("memo", status.b);
        hashMap.put("result", "");
        try {
            resultMap = parseResultMap(result);
        } catch (Throwable th) {
            h.a.b.a.g.c_2.d(bizContext, "biz", "FormatResultEx", th);
        }
        return resultMap;
    }

    /**
     * Each ';'-separated item must have the form key={value}, where the value runs from the first
     * "={" to the last '}'. For example, "a={1};b={}" gives a→1 and b→"". An item without "={" or
     * '}' throws, and a ';' inside a value splits the item.
     */
    public static Map<String, String> parseResultMap(String result) {
        String[] split = result.split(";");
        HashMap<String, String> hashMap = new HashMap<>();
        for (String item : split) {
            String key = item.substring(0, item.indexOf("={"));
            String prefix = key + "={";
            int indexOf = item.indexOf(prefix);
            hashMap.put(key, item.substring(prefix.length() + indexOf, item.lastIndexOf("}")));
        }
        return hashMap;
    }

    /**
     * Returns pair id of the file's signing block as UTF-8 text. It returns null when the block
     * cannot be found or read, or when the id is absent.
     */
    public static String readSigningBlockString(File file, int id) {
        Map<Integer, ByteBuffer> splitSigningBlock = null;
        try {
            FileChannel fileChannel = null;
            RandomAccessFile randomAccessFile = null;
            try {
                randomAccessFile = new RandomAccessFile(file, "r");
                fileChannel = randomAccessFile.getChannel();
                splitSigningBlock = splitSigningBlock((ByteBuffer) findSigningBlock(fileChannel).a);
            } catch (IOException e) {
                Log.d("异常", e.getMessage());
            } finally {
                if (fileChannel != null) {
                    try {
                        fileChannel.close();
                    } catch (IOException e) {
                        Log.d("异常", e.getMessage());
                    }
                }
                if (randomAccessFile != null) {
                    try {
                        randomAccessFile.close();
                    } catch (IOException e) {
                        Log.d("异常", e.getMessage());
                    }
                }
            }
        } catch (h.e.a.b e) {
            Log.d("异常", e.getMessage());
        }
        ByteBuffer byteBuffer;
        byte[] bytes;
        if (splitSigningBlock != null && (byteBuffer = splitSigningBlock.get(id)) != null) {
            // The value is a slice, so its bytes start at arrayOffset inside the shared backing
            // array, and position and limit are shifted by that offset.
            byte[] array = byteBuffer.array();
            int arrayOffset = byteBuffer.arrayOffset();
            bytes = Arrays.copyOfRange(array, byteBuffer.position() + arrayOffset, byteBuffer.limit() + arrayOffset);
        } else {
            bytes = null;
        }
        if (bytes == null) {
            return null;
        }
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Failures are reported and then swallowed. An empty token stores nothing.
     */
    public static void saveTradeToken(h.a.b.h.a bizContext, Context context, String result) {
        try {
            String extractTradeToken = extractTradeToken(result);
            formatLogTag("mspl", "trade token: " + extractTradeToken);
            if (!TextUtils.isEmpty(extractTradeToken)) {
                h.a.b.j.f_2.b(bizContext, context, "pref_trade_token", extractTradeToken);
            }
        } catch (Throwable th) {
            h.a.b.a.g.c_2.d(bizContext, "biz", "SaveTradeTokenError", th);
            printStackQuietly(th);
        }
    }

    /**
     * With encrypt set, the stored text is the encoding of the value encrypted with the package
     * key. If encryption fails, null is stored in its place.
     */
    public static void putLocalPreference(String prefName, String key, String value, boolean encrypt) {
        Context context = h.a.b.i.a.g;
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefName, 0);
        if (encrypt) {
            String packageKey = getPackageKey();
            String encrypted = null;
            try {
                encrypted = h.a.b.d.a.a(h.a.b.d.b.a(packageKey, value.getBytes(), value));
            } catch (Exception e) {
            }
            if (TextUtils.isEmpty(encrypted)) {
                String.format("LocalPreference::putLocalPreferences failed %s，%s", new Object[]{value, packageKey});
            }
            value = encrypted;
        }
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static void printStackQuietly(Throwable th) {
        try {
            StringWriter stringWriter = new StringWriter();
            th.printStackTrace(new PrintWriter(stringWriter));
            stringWriter.toString();
        } catch (Throwable th2) {
        }
    }

    /**
     * True when any of keys is defined in build.prop under the system root directory. False when
     * no keys are given or the file cannot be read.
     */
    public static boolean hasBuildProperty(String... keys) {
        if (keys.length == 0) {
            return false;
        }
        try {
            Properties properties = new Properties();
            properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
            for (String property : keys) {
                if (properties.getProperty(property) != null) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * False unless the adapter is an h.c.a.r.a. Otherwise true once the first visible item is past
     * position 0. Unsupported layout managers throw.
     */
    public static boolean isScrolledPastStart(RecyclerView recyclerView) {
        int firstPosition;
        if (!(recyclerView.getAdapter() instanceof h.c.a.r.a)) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if ((layoutManager instanceof LinearLayoutManager) || (layoutManager instanceof GridLayoutManager)) {
            firstPosition = ((LinearLayoutManager) layoutManager).l1();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int spanCount = staggeredGridLayoutManager.s;
            int[] positions = new int[spanCount];
            if (staggeredGridLayoutManager.s < spanCount) {
                throw new IllegalArgumentException("Provided int[]'s size must be more than or equal to span count. Expected:" + staggeredGridLayoutManager.s + ", array size:" + spanCount);
            }
            for (int i = 0; i < staggeredGridLayoutManager.s; i++) {
                StaggeredGridLayoutManager.c_2 span = staggeredGridLayoutManager.t[i];
                positions[i] = span.i(staggeredGridLayoutManager.z ? span.a.size() - 1 : 0, staggeredGridLayoutManager.z ? -1 : span.a.size(), true);
            }
            // Spans reporting -1 are skipped. If every span does, the minimum stays
            // Integer.MAX_VALUE and the result is true.
            int minPosition = Integer.MAX_VALUE;
            for (int i = 0; i < spanCount; i++) {
                int position = positions[i];
                if (position != -1 && position < minPosition) {
                    minPosition = position;
                }
            }
            firstPosition = minPosition;
        } else {
            throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
        }
        return firstPosition > 0;
    }

    /**
     * An e.j_2 thrown while unwrapping is passed to i.b.a.b.b.b, and that result is returned.
     * Other throwables escape.
     */
    public static i.b.a.b.d_2 unwrapSupplier(e.k_2 provider) throws Throwable {
        try {
            return e.n.h_2.c((e.m.a.a) provider);
        } catch (e.j_2 exception) {
            return i.b.a.b.b.b(exception);
        }
    }

    // Returns "" when the stored config file existed and was deleted, otherwise null.
    public static String clearSystemConfig(String key) {
        // The property is cleared first, then the file at .SystemConfig/key on external storage is
        // deleted. Errors in either step are ignored.
        try {
            System.clearProperty(key);
        } catch (Throwable th) {
        }
        String result = "";
        if (isBlank("")) {
            String path = ".SystemConfig" + File.separator + key;
            try {
                if (isExternalStorageReady()) {
                    File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), path);
                    if (file.exists()) {
                        file.delete();
                        return result;
                    }
                }
            } catch (Exception e) {
            }
            result = null;
        }
        return result;
    }

    /**
     * Fills valueAnimator, or a new ValueAnimator when it is null, from the animator attributes.
     * Defaults are duration 300, startOffset 0, repeatCount 0, repeatMode 1 and valueType 4.
     */
    public static ValueAnimator parseValueAnimator(Context context, Resources resources, Resources.Theme theme, AttributeSet attributeSet, ValueAnimator valueAnimator, float pixelSize, XmlPullParser xmlPullParser) throws Resources.NotFoundException {
        TypedArray animatorArray = c.a.a.a.a.c0(resources, theme, attributeSet, d.w.a.a.a.g);
        TypedArray propertyArray = c.a.a.a.a.c0(resources, theme, attributeSet, d.w.a.a.a.k);
        if (valueAnimator == null) {
            valueAnimator = new ValueAnimator();
        }
        long duration = c.a.a.a.a.N(animatorArray, xmlPullParser, "duration", 1, 300);
        long startOffset = c.a.a.a.a.N(animatorArray, xmlPullParser, "startOffset", 2, 0);
        int valueType = c.a.a.a.a.N(animatorArray, xmlPullParser, "valueType", 7, 4);
        // Values are set here only when both valueFrom and valueTo are present.
        // propertyValuesHolder children can still supply values later.
        if (c.a.a.a.a.W(xmlPullParser, "valueFrom") && c.a.a.a.a.W(xmlPullParser, "valueTo")) {
            if (valueType == 4) {
                TypedValue peekValue = animatorArray.peekValue(5);
                boolean hasFrom = peekValue != null;
                int fromType = hasFrom ? peekValue.type : 0;
                TypedValue peekValue2 = animatorArray.peekValue(6);
                boolean hasTo = peekValue2 != null;
                int toType = hasTo ? peekValue2.type : 0;
                if ((hasFrom && isColorType(fromType)) || (hasTo && isColorType(toType))) {
                    valueType = 3;
                } else {
                    valueType = 0;
                }
            }
            PropertyValuesHolder createPropertyHolder = createPropertyHolder(animatorArray, valueType, 5, 6, "");
            if (createPropertyHolder != null) {
                valueAnimator.setValues(createPropertyHolder);
            }
        }
        valueAnimator.setDuration(duration);
        valueAnimator.setStartDelay(startOffset);
        valueAnimator.setRepeatCount(c.a.a.a.a.N(animatorArray, xmlPullParser, "repeatCount", 3, 0));
        valueAnimator.setRepeatMode(c.a.a.a.a.N(animatorArray, xmlPullParser, "repeatMode", 4, 1));
        if (propertyArray != null) {
            ObjectAnimator objectAnimator = (ObjectAnimator) valueAnimator;
            String pathData = c.a.a.a.a.P(propertyArray, xmlPullParser, "pathData", 1);
            if (pathData != null) {
                String propertyXName = c.a.a.a.a.P(propertyArray, xmlPullParser, "propertyXName", 2);
                String propertyYName = c.a.a.a.a.P(propertyArray, xmlPullParser, "propertyYName", 3);
                // pathData drives x and/or y properties, so at least one property name is
                // required.
                if (propertyXName == null && propertyYName == null) {
                    throw new InflateException(propertyArray.getPositionDescription() + " propertyXName or propertyYName is needed for PathData");
                }
                Path path = c.a.a.a.a.w(pathData);
                // Samples are taken every half pixel. For example, a 40-unit path at pixelSize 1
                // gives min(100, 40 / 0.5 + 1) = 81 points spaced 0.5 apart. Longer paths are
                // capped at 100 points.
                float precision = 0.5f * pixelSize;
                PathMeasure pathMeasure = new PathMeasure(path, false);
                float totalLength = 0;
                // contourLengths holds the cumulative start distance of each contour, beginning
                // with 0. Subtracting the current contour's start from a global distance gives the
                // offset inside that contour.
                ArrayList<Float> contourLengths = new ArrayList<>();
                contourLengths.add(Float.valueOf(0));
                do {
                    totalLength += pathMeasure.getLength();
                    contourLengths.add(Float.valueOf(totalLength));
                } while (pathMeasure.nextContour());
                PathMeasure pathMeasure2 = new PathMeasure(path, false);
                int min = Math.min(100, ((int) (totalLength / precision)) + 1);
                float[] xValues = new float[min];
                float[] yValues = new float[min];
                float[] position = new float[2];
                float step = totalLength / ((float) (min - 1));
                float distance = 0.0f;
                int contourIndex = 0;
                for (int i = 0; i < min; i++) {
                    pathMeasure2.getPosTan(distance - contourLengths.get(contourIndex).floatValue(), position, null);
                    xValues[i] = position[0];
                    yValues[i] = position[1];
                    float nextDistance = distance + step;
                    int nextContour = contourIndex + 1;
                    // Moves to the next contour once the next sample lies past its start.
                    if (nextContour < contourLengths.size() && nextDistance > contourLengths.get(nextContour).floatValue()) {
                        pathMeasure2.nextContour();
                        contourIndex = nextContour;
                    }
                    distance = nextDistance;
                }
                PropertyValuesHolder ofFloat = propertyXName != null ? PropertyValuesHolder.ofFloat(propertyXName, xValues) : null;
                PropertyValuesHolder ofFloat2 = propertyYName != null ? PropertyValuesHolder.ofFloat(propertyYName, yValues) : null;
                // Only the axes that have a property name get a holder.
                if (ofFloat == null) {
                    objectAnimator.setValues(ofFloat2);
                } else if (ofFloat2 == null) {
                    objectAnimator.setValues(ofFloat);
                } else {
                    objectAnimator.setValues(ofFloat, ofFloat2);
                }
            } else {
                objectAnimator.setPropertyName(c.a.a.a.a.P(propertyArray, xmlPullParser, "propertyName", 0));
            }
        }
        // An interpolator of 0 means none was given, so the animator keeps its default.
        int interpolator = c.a.a.a.a.O(animatorArray, xmlPullParser, "interpolator", 0, 0);
        if (interpolator > 0) {
            valueAnimator.setInterpolator(AnimationUtils.loadInterpolator(context, interpolator));
        }
        animatorArray.recycle();
        if (propertyArray != null) {
            propertyArray.recycle();
        }
        return valueAnimator;
    }

    public static void addToBackStack(d.l.a.d_2 activity, BaseFragment baseFragment, int containerId, String tag) {
        d.l.a.i_2 fragmentManager = activity.h1();
        // Does nothing when a fragment with tag is already present, so repeated calls do not add
        // duplicates.
        if (fragmentManager.b(tag) != null) {
            return;
        }
        d.l.a.j_2 managerImpl = (d.l.a.j_2) fragmentManager;
        d.l.a.p transaction = new d.l.a.a(managerImpl);
        transaction.e(containerId, baseFragment, tag, 1);
        if (!transaction.i) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        transaction.h_4 = true;
        transaction.j = tag;
        transaction.c();
    }

    /**
     * Assumes the parent is a ViewGroup. Null views and views without a parent are ignored.
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    /**
     * Never returns null: an empty or unreadable stored record yields a new empty one.
     */
    public static synchronized h.a.b.a.g.a loadStatRecord(Context context) {
        try {
            String record = h.a.b.j.f_2.c(null, context, "alipay_cashier_statistic_record", null);
            if (TextUtils.isEmpty(record)) {
                return new h.a.b.a.g.a();
            }
            return new h.a.b.a.g.a(record);
        } catch (Throwable th) {
            printStackQuietly(th);
            return new h.a.b.a.g.a();
        }
    }

    public static void deselectAll(List<? extends SelectableItem> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(false);
        }
    }

    /**
     * 0 is VISIBLE and 8 is GONE. An INVISIBLE view is left as it is.
     */
    public static void hideView(View view) {
        if (view.getVisibility() == 0) {
            view.setVisibility(8);
        }
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * Reads until the gzip stream ends; truncated or non-gzip input throws IOException. Streams
     * are closed in reverse order of opening, and close errors are ignored.
     */
    public static byte[] gunzip(byte[] data) throws IOException {
        ByteArrayInputStream byteArrayInputStream = null;
        GZIPInputStream gZIPInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(data);
            gZIPInputStream = new GZIPInputStream(byteArrayInputStream);
            byte[] buffer = new byte[4096];
            byteArrayOutputStream = new ByteArrayOutputStream();
            while (true) {
                int read = gZIPInputStream.read(buffer, 0, 4096);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArrayOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        } finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception e) {
                }
            }
            if (gZIPInputStream != null) {
                try {
                    gZIPInputStream.close();
                } catch (Exception e) {
                }
            }
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (Exception e) {
                }
            }
        }
    }

    public static void selectAll(List<? extends SelectableItem> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(true);
        }
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Any non-visible state, INVISIBLE or GONE, becomes VISIBLE.
     */
    public static void showView(View view) {
        if (view.getVisibility() != 0) {
            view.setVisibility(0);
        }
    }

    public static <T> T requireNonNull(T obj, String message) {
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException(message);
    }

    /**
     * One Toast is reused, so rapid calls replace the text instead of queueing. It keeps the
     * context of the first call.
     */
    public static void showToast(Context context, CharSequence charSequence) {
        if (toast == null) {
            toast = Toast.makeText(context, charSequence, Toast.LENGTH_LONG);
        } else {
            toast.setText(charSequence);
        }
        toast.show();
    }

    public static <T> T requireNotNull(T t, String message) {
        if (t != null) {
            return t;
        }
        throw new NullPointerException(message);
    }

    /**
     * time is in seconds, and appending "000" turns it into milliseconds, so "1" becomes 1000 ms.
     * An empty time or the text "null" gives "". Any other non-numeric time throws
     * NumberFormatException. Formatting uses the default locale and time zone.
     */
    public static String formatTimestamp(String time, String strFormat) {
        if (TextUtils.isEmpty(time)) {
            return "";
        } else if (time.isEmpty()) {
            return "";
        } else {
            if (time.equals("null")) {
                return "";
            }
            if (strFormat.isEmpty()) {
                strFormat = "yyyy-MM-dd HH:mm:ss";
            }
            return new SimpleDateFormat(strFormat).format(new Date(Long.valueOf(new StringBuilder().append(time).append("000").toString()).longValue()));
        }
    }

    /**
     * The delay grows from 200 with the header's share of maxHeight and is capped at 500; a zero
     * header gives 0. For example, headerHeight 100 with maxHeight 200 gives (0.5 + 1) * 200 =
     * 300. A zero maxHeight with a non-zero header divides to infinity and yields 500.
     */
    public static int calcDelay(int headerHeight, int maxHeight) {
        int originalDelay = (int) ((((float) Math.abs(headerHeight)) / ((float) maxHeight) + 1.0f) * 200.0f);
        if (!(headerHeight == 0)) {
            return Math.min(originalDelay, 500);
        }
        return 0;
    }

    /**
     * Copies only the type, not the value, so the clone is a valueless keyframe at fraction.
     */
    public static Keyframe cloneKeyframe(Keyframe keyframe, float fraction) {
        if (keyframe.getType() == Float.TYPE) {
            return Keyframe.ofFloat(fraction);
        } else if (keyframe.getType() == Integer.TYPE) {
            return Keyframe.ofInt(fraction);
        } else {
            return Keyframe.ofObject(fraction);
        }
    }

    /**
     * Adding 0.5 before truncation rounds positive values to the nearest pixel. For example, 10 dp
     * at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dpToPx(Context context, double dpValue) {
        return (int) (context.getResources().getDisplayMetrics().density * dpValue + 0.5d);
    }

    /**
     * Only the text between the first and second '=' is used, so a="b"=c gives b. Returns null
     * when there is no '=' or nothing follows it.
     */
    public static String extractQuotedValue(String input) {
        String[] splitArr = input.split("=");
        if (splitArr.length <= 1) {
            return null;
        }
        String value = splitArr[1];
        return value.contains("\"") ? value.replaceAll("\"", "") : value;
    }

    /**
     * A null tag or message becomes empty, so tag a and message b give [a][b]. The text is
     * returned, not logged.
     */
    public static String formatLogTag(String tag, String message) {

        return String.format("[%s][%s]", tag == null ? "" : tag, message == null ? "" : message);
    }

    /**
     * Returns lowercase 40-character hex of the UTF-8 bytes, or null for blank input or on
     * failure. %02x on a Byte prints a negative byte as two digits, so -1 becomes ff.
     */
    public static String sha1Hex(String str) {
        if (isBlank(str)) {
            return null;
        }

        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            byte[] data = str.getBytes("UTF-8");
            sha.update(data);
            byte[] code = sha.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < code.length; ++i) {
                sb.append(String.format("%02x", Byte.valueOf(code[i])));
            }
            return sb.toString();
        } catch (Exception ex) {
            return null;
        }
    }

    // Prefixes the gzip data with the little-endian length of the input string.
    public static String gzipBase64(String str) {
        try {
            // The prefix is the UTF-16 char count, not the UTF-8 byte count. For example, "é"
            // stores 1 but compresses 2 bytes.
            byte[] srcBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(str.length()).array();
            ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length());
            GZIPOutputStream gzip = new GZIPOutputStream(baos);
            gzip.write(str.getBytes("UTF-8"));
            gzip.close();
            baos.close();
            byte[] bytes = new byte[srcBytes.length + baos.toByteArray().length];
            System.arraycopy(srcBytes, 0, bytes, 0, srcBytes.length);
            System.arraycopy(baos.toByteArray(), 0, bytes, srcBytes.length, baos.toByteArray().length);
            // URL_SAFE alone keeps padding and breaks lines every 76 characters. Any failure
            // returns "", never null.
            String base64Str = Base64.encodeToString(bytes, Base64.URL_SAFE);
            return base64Str;
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatWithInt(String format, int value) {
        return String.format(format, value);
    }

    /**
     * Units step by 1024, with at most two decimals. For example, 1536 gives 1.5KB and 1048576
     * gives 1MB. Negative sizes fall into the bytes branch.
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.##");
        final String fileSizeString;
        if (size == 0) {
            fileSizeString = "0B";
        } else if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "GB";
        }
        if (fileSizeString.endsWith(".00")) {
            return fileSizeString.substring(0, fileSizeString.length() - 3);
        }
        return fileSizeString;
    }

    /**
     * Returns the path of the installed base APK, or null when it is unavailable.
     */
    public static String getApkSourcePath(Context context) {
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo == null) {
                return null;
            }
            return appInfo.sourceDir;
        } catch (Exception e) {
            Log.d("异常", e.getMessage());
            return null;
        }
    }

    public static String getPackageVersionName(Context context, String packageName) {
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    packageName, 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    /**
     * Code 0 and any unlisted code fall through to the generic unknown-error text, so the result
     * is never null.
     */
    public static String errorCodeMessage(int code) {
        String m = null;
        switch (code) {
            case -2:
                m = "账号已存在";
                break;
            case -1:
                m = "参数有误";
                break;
            case 0:
                break;
            case -3:
                m = "注册失败";
                break;
            case -4:
                m = "登录失败";
                break;
            case -5:
                m = "登录错误次数超过上限,请稍后再尝试";
                break;
            case -6:
                m = "签名错误";
                break;
            case -7:
                m = "修改密码失败，请重新尝试";
                break;
            case -8:
                m = "验证码错误，请重新尝试";
                break;
            case -9:
                m = "绑定手机号失败";
                break;
            case -10:
                m = "该账号不存在";
                break;
            case -11:
                m = "该手机已经被绑定";
                break;
            case -12:
            case -13:
            case -14:
                m = "系统错误";
                break;
            case -15:
                m = "订单未支付";
                break;
            case -16:
                m = "订单未到账";
                break;
            case -17:
                m = "发送短信验证码次数过于频繁，请稍后再尝试";
                break;
            case -18:
                m = "价格已发生变化，请重新刷新页面";
                break;
            case -19:
                m = "用户信息已发生变化，请重新刷新";
                break;
            case -20:
                m = "您已创建了较多未支付的订单，请过几分钟后再试";
                break;
            case -21:
                m = "云手机正在维护中，具体信息请查看官网";
                break;
            case -22:
                m = "状态异常";
                break;
            case -23:
                m = "该操作到达了今日的次数上限，请隔天再继续操作";
                break;
            case -24:
                m = "该套餐的云手机暂时已售完，新设备正在上架中，请购买其它套餐或稍后再试。";
                break;
            case -25:
                m = "时间小于3个小时";
                break;
            case -26:
                m = "正在克隆中";
                break;
            case -27:
                m = "当前账户存在云手机，不能注销账号!!";
                break;
            case -28:
                m = "绑定失败";
                break;
            case -29:
                m = "您已经领取过免费试用设备";
                break;
            case -30:
                m = "操作过于频繁，请稍后重试";
                break;
            case -6001:
                m = "请先安装微信客户端";
                break;
            case -6002:
                m = "请先安装支付宝客户端";
                break;
            case -9900:
                m = "订单生成失败，请稍后重试,\n或使用其他支付方式";
                break;
            case -38:
                m = "您当前所在区域禁止登录云手机账号，如有疑问请联系在线客服。";
                break;
            case -32:
                m = "当前已无空闲云手机可供换机，请稍后再试";
                break;
            case -34:
                m = "手机号未注册";
                break;

        }
        if (m != null) return m;
        return "未知错误";
    }

    /**
     * Reads up to 5 pairs stored under hisusername0..4 and hisusersec0..4 and stops at the first
     * missing one, so a gap hides every later entry.
     */
    public static List<HistoryBean> loadHistoryList(Context context) {
        List<HistoryBean> list = new ArrayList<>();
        String userName = "";
        String userSec = "";
        for (int i = 0; i < 5; i++) {
            userName = StringUtils.getString(context, "hisusername" + i);
            userSec = StringUtils.getString(context, "hisusersec" + i);
            if (userSec == null || userName == null) {
                break;
            }
            HistoryBean history = new HistoryBean(userName, userSec);
            list.add(history);
        }
        return list;
    }

    /**
     * Parameterized types reduce to their raw class. Any other non-class Type, such as a wildcard,
     * a type variable or a generic array, throws.
     */
    public static Class<?> getRawClass(Type type) {
        while (!(type instanceof Class)) {
            if (type instanceof ParameterizedType) {
                type = ((ParameterizedType) type).getRawType();
            } else {
                throw new IllegalArgumentException("TODO");
            }
        }
        return (Class) type;
    }

    /**
     * Each ARGB channel is interpolated separately. For example, red from 0 to 255 at fraction 0.5
     * gives round(127.5) = 128.
     */
    public static int blendColor(int startColor, int endColor, float fraction) {
        if (startColor == endColor) {
            return endColor;
        }
        if (fraction == 0.0f) {
            return startColor;
        }
        if (fraction == 1.0f) {
            return endColor;
        }
        int lerp = lerpInt(Color.alpha(startColor), Color.alpha(endColor), fraction);
        int lerp2 = lerpInt(Color.red(startColor), Color.red(endColor), fraction);
        int lerp3 = lerpInt(Color.green(startColor), Color.green(endColor), fraction);
        return Color.argb(lerp, lerp2, lerp3, lerpInt(Color.blue(startColor), Color.blue(endColor), fraction));
    }

    public static int lerpInt(int start, int end, float fraction) {
        return Math.round(((float) (end - start)) * fraction + start);
    }

    /**
     * Returns -1 for a null stream or when no parser finds an orientation. Streams without mark
     * support are wrapped so the parsers can rewind. The mark allows 5,242,880 bytes (5 MiB) of
     * read-ahead.
     */
    public static int getOrientation(List<ImageHeaderParser> list, InputStream inputStream, h.f.a.m.u.c0.b arrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new h.f.a.m.w.c.w(inputStream, arrayPool);
        }
        inputStream.mark(5242880);
        return runParsers(list, new h.f.a.m.i_2(inputStream, arrayPool));
    }

    /**
     * Returns the text inside field={...} when field begins the input or follows a ';', and "?"
     * when it is absent. field goes into the regex unescaped, so it must not contain regex
     * metacharacters. For example, "a={1};b={2}" with field b gives 2.
     */
    public static String extractField(String input, String field) {
        try {
            String patternStr = "(^|;)" + field + "=\\{([^}]*?)\\}";
            Pattern pattern = Pattern.compile(patternStr);
            Matcher matcher = pattern.matcher(input);
            if (matcher.find()) {
                return matcher.group(2);
            }
        } catch (Throwable t) {
            printStackQuietly(t);
        }
        return "?";
    }

    /**
     * The first parser that reports something other than -1 wins, so list order sets priority.
     */
    public static int runParsers(List<ImageHeaderParser> list, h.f.a.m.k_2 orientationReader) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int orientation = orientationReader.a(list.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    /**
     * A null map, a missing key or a null value gives defaultValue.
     */
    public static String getMapValue(Map<String, String> map, String key, String defaultValue) {
        if (map == null) return defaultValue;
        String value = map.get(key);
        return value == null ? defaultValue : value;
    }

    public static int countSelected(List<? extends SelectableItem> list) {
        int cnt = 0;
        for (int i = 0; i < list.size(); ++i) {
            if (list.get(i).isSelected()) ++cnt;
        }
        return cnt;
    }

    public static String getStringRes(Context context, int resId) {
        Resources res = context.getResources();
        return res.getString(resId);
    }

    /**
     * Write failures are swallowed, so callers cannot tell whether the record was saved.
     */
    public static synchronized void saveStatRecord(Context context, h.a.b.a.g.a record) {
        try {
            h.a.b.j.f_2.b(null, context, "alipay_cashier_statistic_record", record.a());
        } catch (Throwable th) {
            printStackQuietly(th);
        }
    }

    public static String getResString(Context context, int resId) {
        Resources asset = context.getResources();
        return asset.getString(resId);
    }

    public static void putAllPrefs(Context context, String prefName, Map<String, String> data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefName, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (editor != null) {
            for (String k : data.keySet()) {
                String v = data.get(k);
                editor.putString(k, v);
            }
            // commit() writes before returning, unlike apply().
            boolean commit = editor.commit();
        }
    }

    /**
     * Returns -1 when nothing is selected.
     */
    public static int indexOfFirstSelected(List<? extends SelectableItem> list) {
        for (int i = 0; i < list.size(); ++i) {
            if (list.get(i).isSelected()) return i;
        }
        return -1;
    }

    /**
     * Stream handling is the same as in getOrientation. The result is UNKNOWN for a null stream or
     * when no parser recognises the data.
     */
    public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> list, InputStream inputStream, h.f.a.m.u.c0.b bArrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new h.f.a.m.w.c.w(inputStream, bArrayPool);
        }
        inputStream.mark(5242880);
        h.f.a.m.f_2 parser = new h.f.a.m.f_2(inputStream);
        return getImageTypeFromParsers(list, parser);
    }

    public static ImageHeaderParser.ImageType getImageTypeFromParsers(List<ImageHeaderParser> list, h.f.a.m.l_2 imageTypeParser) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType type = imageTypeParser.a(list.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * An empty list counts as all selected.
     */
    public static boolean allSelected(List<? extends SelectableItem> list) {
        for (SelectableItem item : list) {
            if (!item.isSelected()) return false;
        }
        return true;
    }

    /**
     * Storage mounted read-only also counts as ready.
     */
    public static boolean isExternalStorageReady() {
        String stage = Environment.getExternalStorageState();
        File file_path = Environment.getExternalStorageDirectory();
        return stage != null
                && stage.length() > 0
                && (stage.equals(Environment.MEDIA_MOUNTED) || stage.equals(Environment.MEDIA_MOUNTED_READ_ONLY))
                && file_path != null;
    }

    /**
     * TypedValue types 28 to 31 are the four color formats, from TYPE_FIRST_COLOR_INT to
     * TYPE_LAST_COLOR_INT.
     */
    public static boolean isColorType(int type) {
        return type >= 28
                && type <= 31;
    }

    /**
     * Primitives, their wrappers, String and Void count as simple. Arrays and all other classes do
     * not.
     */
    public static boolean isSimpleType(Class<?> cls) {
        if (cls.isPrimitive()) {
            return true;
        }
        if (cls.equals(String.class) ||
                cls.equals(Integer.class) ||
                cls.equals(Long.class) ||
                cls.equals(Double.class) ||
                cls.equals(Float.class) ||
                cls.equals(Boolean.class) ||
                cls.equals(Short.class) ||
                cls.equals(Character.class) ||
                cls.equals(Byte.class) ||
                cls.equals(Void.class)
        ) {
            return true;
        }
        return false;
    }

    /**
     * Only content URIs with the MediaStore authority match.
     */
    public static boolean isMediaUri(Uri uri){
        return uri != null && "content".equals(uri.getScheme())
                && android.provider.MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    /**
     * Null, empty and whitespace-only strings are blank.
     */
    public static boolean isBlank(String str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * False for an empty list.
     */
    public static boolean anySelected(List<? extends SelectableItem> list) {
        for (int i = 0; i < list.size(); ++i) {
            if (list.get(i).isSelected()) return true;
        }
        return false;
    }

    /**
     * Two nulls are equal, and null never equals a non-null string.
     */
    public static boolean equalsNullable(String first, String second) {
        if (first == null) {
            return second == null;
        }
        else {
            return first.equals(second);
        }
    }

    public static byte[] generateIv(Cipher instance, String str) {
        SecureRandom sr = new SecureRandom();
        int ivLength = instance.getBlockSize();
        if (TextUtils.isEmpty(str)) {
            str = String.valueOf(sr.nextDouble());
        }
        byte[] ascii = new byte[ivLength * 2];
        byte[] iv = new byte[ivLength];
        sr.nextBytes(iv);
        for (int i = 1; i < ascii.length; i++) {
            ascii[i] = (byte) (str.codePointAt(i % str.length()) & 127);
            if (i >= iv.length) {
                ascii[i] = (byte) (ascii[i] & ascii[0]);
            }
        }
        System.arraycopy(ascii, iv.length, iv, 0, iv.length);
        return iv;
    }

    public static byte[] gzip(byte[] data) throws IOException {
        ByteArrayInputStream byteArrayInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPOutputStream gZIPOutputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(data);
            byteArrayOutputStream = new ByteArrayOutputStream();
            gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            byte[] buffer = new byte[4096];
            while (true) {
                int read = byteArrayInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                gZIPOutputStream.write(buffer, 0, read);
            }
            // finish() writes the gzip trailer, so the bytes are taken after it. Closing
            // afterwards does not change them.
            gZIPOutputStream.flush();
            gZIPOutputStream.finish();
            return byteArrayOutputStream.toByteArray();
        } finally {
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (Exception e) {
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception e) {
                }
            }
            if (gZIPOutputStream != null) {
                try {
                    gZIPOutputStream.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Integer.MIN_VALUE in either dimension is rejected. Otherwise the size must be at most 512 by
     * 384. Other negative values pass.
     */
    public static boolean isValidSize(int width, int height) {
        if (!(width == Integer.MIN_VALUE || height == Integer.MIN_VALUE) && width <= 512 && height <= 384) {
            return true;
        }
        return false;
    }

    /**
     * Looks inside result={...} segments for an '&'-separated trade_token field, quoted or not.
     * For example, result={a=1&trade_token="xy"} gives xy. The last matching segment wins, and the
     * result is null when there is none.
     */
    public static String extractTradeToken(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        String tradeToken = null;
        for (String segment : result.split(";")) {
            if (segment.startsWith("result={") && segment.endsWith("}")) {
                // 8 is the length of "result={"; the trailing '}' is dropped.
                String[] split = segment.substring(8, segment.length() - 1).split("&");
                for (int i = 0; i < split.length; i++) {
                    if (split[i].startsWith("trade_token=\"") && split[i].endsWith("\"")) {
                        // 13 and 12 are the lengths of trade_token=" and trade_token=. The quoted
                        // form is tested first so that its quotes get stripped.
                        tradeToken = split[i].substring(13, split[i].length() - 1);
                        break;
                    }
                    if (split[i].startsWith("trade_token=")) {
                        tradeToken = split[i].substring(12);
                        break;
                    }
                }
            }
        }
        return tradeToken;
    }

    /**
     * Scans every installed package for com.tencent.mm. False when the list is null or empty.
     */
    public static boolean isWeChatInstalled(Activity activity) {
        List<PackageInfo> packages = activity.getPackageManager()
                .getInstalledPackages(0);
        if (packages == null || packages.size() == 0) {
            return false;
        }
        for (int i = 0; i < packages.size(); i++) {
            if ((packages.get(i)).packageName.equals("com.tencent.mm")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lines are joined without their line breaks. Returns null for a missing file; a read error
     * returns whatever was read before it.
     */
    public static String readFileText(String dirPath, String fileName) {
        BufferedReader bufferedReader = null;
        StringBuilder buffer = new StringBuilder();
        try {
            File file = new File(dirPath, fileName);
            if (!file.exists()) {
                return null;
            }
            String encoding = "UTF-8";
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file), encoding));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                buffer.append(line);
            }
        } catch (IOException ex) {
        } finally {
            try {
                bufferedReader.close();
            } catch (Throwable ex) {
            }
        }
        return buffer.toString();
    }

    public static void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Produces the same result as sha1Hex.
     */
    public static String sha1(String str) {
        if (isBlank(str)) {
            return null;
        }
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            sha.update(str.getBytes("UTF-8"));
            byte[] code = sha.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < code.length; ++i) {
                sb.append(String.format("%02x", code[i]));
            }
            return sb.toString();
        } catch (Exception ex) {
        }
        return null;
    }

    public static boolean popBackStackIfNeeded(d.l.a.d_2 activity) {
        d.l.a.i_2 fm = activity.h1();
        if (fm.c() > 1) {
            fm.e();
            return true;
        } else {
            return false;
        }
    }
}
