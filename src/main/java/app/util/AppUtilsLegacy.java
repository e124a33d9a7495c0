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

/**
 * Methods moved out of AppUtils unchanged: pasted library internals (AnimatorInflaterCompat,
 * Glide header parsing, Alipay internals, APK signing-block reader, RxJava setOnce, XRefreshView
 * helper) that nothing in the app reaches. This file is not part of the build.
 */
public class AppUtilsLegacy {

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
        if (propertyArray != null && valueAnimator instanceof ObjectAnimator) {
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
     * Write failures are swallowed, so callers cannot tell whether the record was saved.
     */
    public static synchronized void saveStatRecord(Context context, h.a.b.a.g.a record) {
        try {
            h.a.b.j.f_2.b(null, context, "alipay_cashier_statistic_record", record.a());
        } catch (Throwable th) {
            printStackQuietly(th);
        }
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
}
