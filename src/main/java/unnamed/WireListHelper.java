/*
 * Writes repeated protobuf fields to a CodedOutputStream and computes their encoded sizes. Each
 * write method takes a field number, a list, a FieldWriter whose output is the stream, and a
 * packed flag. Unpacked output is one tagged value per element. Packed output is one
 * length-delimited tag, the byte count of the payload, then the bare values, so the count is
 * summed in a first pass before any value is written. Other helpers move rejected enum values into
 * unknown fields and merge unknown-field sets between messages.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

public abstract class WireListHelper {
    /**
     * Null when the GeneratedMessage class cannot be loaded.
     */
    public static final Class generatedMessageClass;
    public static final LiteUnknownFieldSchema fullUnknownFieldSchema;
    public static final LiteUnknownFieldSchema liteUnknownFieldSchema;

    static {
        LiteUnknownFieldSchema unknownFieldSchema = null;
        Class<?> messageClass = null;
        try {
            messageClass = Class.forName("com.google.protobuf.GeneratedMessage");
        } catch (Throwable ignored) {
        }
        generatedMessageClass = messageClass;
        Class<?> schemaClass = null;
        try {
            schemaClass = Class.forName("com.google.protobuf.UnknownFieldSetSchema");
        } catch (Throwable ignored) {
        }
        // Left null when the class is absent, has no public no-arg constructor, fails to
        // construct, or is not a LiteUnknownFieldSchema. Every Throwable here is swallowed.
        if (schemaClass != null) {
            try {
                unknownFieldSchema = (LiteUnknownFieldSchema) schemaClass.getConstructor(new Class[0]).newInstance(new Object[0]);
            } catch (Throwable ignored) {
            }
        }
        fullUnknownFieldSchema = unknownFieldSchema;
        // Unlike the two reflective lookups above, the lite schema is created unconditionally.
        liteUnknownFieldSchema = new LiteUnknownFieldSchema();
    }

    /**
     * Writes repeated fixed64 field i. A null or empty list writes nothing, not even a tag.
     * Unpacked, each element is a tag plus 8 bytes. Packed, there is one tag with wire type 2, a
     * varint length, then the raw 8-byte values.
     */
    public static void writeFixed64List(int i, List list, FieldWriter fieldWriter, boolean packed) {
        CodedOutputStream codedOutputStream;
        if (list != null && !list.isEmpty()) {
            if (!packed) {
                // The result is discarded, so the call's only effect is a NullPointerException
                // when fieldWriter is null, raised before any byte is written.
                fieldWriter.getClass();
                for (int i2 = 0; i2 < list.size(); i2++) {
                    ((CodedOutputStream) fieldWriter.output).writeFixed64(i, (Long) list.get(i2));
                }
                return;
            }
            ((CodedOutputStream) fieldWriter.output).writeTag(i, 2);
            // The length prefix must come before the payload, so the byte count is summed first.
            // Each fixed64 adds 8, so three elements give a prefix of 24.
            int i3 = 0;
            for (int i4 = 0; i4 < list.size(); i4++) {
                ((Long) list.get(i4)).longValue();
                i3 += 8;
            }
            ((CodedOutputStream) fieldWriter.output).writeUInt32NoTag(i3);
            // The second pass writes the values without per-element tags, because the single
            // length-delimited tag covers them all.
            for (int i5 = 0; i5 < list.size(); i5++) {
                codedOutputStream = (CodedOutputStream) fieldWriter.output;
                codedOutputStream.writeFixed64NoTag(((Long) list.get(i5)).longValue());
            }
        }
    }

    /**
     * Floats are written as their raw IEEE 754 32-bit pattern via floatToRawIntBits, which keeps
     * NaN payload bits. Each element takes 4 bytes, so two floats give a packed length of 8.
     */
    public static void writeFloatList(int i, List list, FieldWriter fieldWriter, boolean packed) {
        CodedOutputStream codedOutputStream;
        if (list != null && !list.isEmpty()) {
            if (!packed) {
                fieldWriter.getClass();
                for (int i2 = 0; i2 < list.size(); i2++) {
                    ((CodedOutputStream) fieldWriter.output).writeFixed32(i, Float.floatToRawIntBits(((Float) list.get(i2)).floatValue()));
                }
                return;
            }
            ((CodedOutputStream) fieldWriter.output).writeTag(i, 2);
            int i3 = 0;
            for (int i4 = 0; i4 < list.size(); i4++) {
                ((Float) list.get(i4)).floatValue();
                i3 += 4;
            }
            ((CodedOutputStream) fieldWriter.output).writeUInt32NoTag(i3);
            for (int i5 = 0; i5 < list.size(); i5++) {
                codedOutputStream = (CodedOutputStream) fieldWriter.output;
                codedOutputStream.writeFixed32NoTag(Float.floatToRawIntBits(((Float) list.get(i5)).floatValue()));
            }
        }
    }

    /**
     * Int32 elements are varints whose size depends on the value, so the packed length sums
     * computeInt32SizeNoTag per element instead of using a fixed width.
     */
    public static void writeInt32List(int i, List list, FieldWriter fieldWriter, boolean packed) {
        CodedOutputStream codedOutputStream;
        if (list != null && !list.isEmpty()) {
            if (!packed) {
                fieldWriter.getClass();
                for (int i2 = 0; i2 < list.size(); i2++) {
                    ((CodedOutputStream) fieldWriter.output).writeInt32(i, ((Integer) list.get(i2)).intValue());
                }
                return;
            }
            ((CodedOutputStream) fieldWriter.output).writeTag(i, 2);
            int i3 = 0;
            for (int i4 = 0; i4 < list.size(); i4++) {
                // These sizes come from the same values the second loop writes, so the prefix
                // matches the bytes that follow it.
                i3 += CodedOutputStream.computeInt32SizeNoTag(((Integer) list.get(i4)).intValue());
            }
            ((CodedOutputStream) fieldWriter.output).writeUInt32NoTag(i3);
            for (int i5 = 0; i5 < list.size(); i5++) {
                codedOutputStream = (CodedOutputStream) fieldWriter.output;
                codedOutputStream.writeInt32NoTag(((Integer) list.get(i5)).intValue());
            }
        }
    }

    /**
     * Longs are written with the unsigned 64-bit varint methods, so each value is encoded from its
     * two's-complement bit pattern.
     */
    public static void writeInt64List(int i, List list, FieldWriter fieldWriter, boolean packed) {
        CodedOutputStream codedOutputStream;
        if (list != null && !list.isEmpty()) {
            if (!packed) {
                fieldWriter.getClass();
                for (int i2 = 0; i2 < list.size(); i2++) {
                    ((CodedOutputStream) fieldWriter.output).writeUInt64(i, ((Long) list.get(i2)).longValue());
                }
                return;
            }
            ((CodedOutputStream) fieldWriter.output).writeTag(i, 2);
            int i3 = 0;
            for (int i4 = 0; i4 < list.size(); i4++) {
                i3 += CodedOutputStream.computeUInt64SizeNoTag(((Long) list.get(i4)).longValue());
            }
            ((CodedOutputStream) fieldWriter.output).writeUInt32NoTag(i3);
            for (int i5 = 0; i5 < list.size(); i5++) {
                codedOutputStream = (CodedOutputStream) fieldWriter.output;
                codedOutputStream.writeUInt64NoTag(((Long) list.get(i5)).longValue());
            }
        }
    }

    /**
     * Same layout as the fixed64 writer but with 4-byte elements. The int's bits are written
     * unchanged.
     */
    public static void writeFixed32List(int i, List list, FieldWriter fieldWriter, boolean packed) {
        CodedOutputStream codedOutputStream;
        if (list != null && !list.isEmpty()) {
            if (!packed) {
                fieldWriter.getClass();
                for (int i2 = 0; i2 < list.size(); i2++) {
                    ((CodedOutputStream) fieldWriter.output).writeFixed32(i, ((Integer) list.get(i2)).intValue());
                }
                return;
            }
            ((CodedOutputStream) fieldWriter.output).writeTag(i, 2);
            int i3 = 0;
            for (int i4 = 0; i4 < list.size(); i4++) {
                ((Integer) list.get(i4)).intValue();
                i3 += 4;
            }
            ((CodedOutputStream) fieldWriter.output).writeUInt32NoTag(i3);
            for (int i5 = 0; i5 < list.size(); i5++) {
                codedOutputStream = (CodedOutputStream) fieldWriter.output;
                codedOutputStream.writeFixed32NoTag(((Integer) list.get(i5)).intValue());
            }
        }
    }

    /**
     * Produces the same output as writeFixed64List; only the unboxing is written out explicitly.
     */
    public static void writeFixed64ListVariant(int i, List list, FieldWriter fieldWriter, boolean packed) {
        CodedOutputStream codedOutputStream;
        if (list != null && !list.isEmpty()) {
            if (!packed) {
                fieldWriter.getClass();
                for (int i2 = 0; i2 < list.size(); i2++) {
                    ((CodedOutputStream) fieldWriter.output).writeFixed64(i, ((Long) list.get(i2)).longValue());
                }
                return;
            }
            ((CodedOutputStream) fieldWriter.output).writeTag(i, 2);
            int i3 = 0;
            for (int i4 = 0; i4 < list.size(); i4++) {
                ((Long) list.get(i4)).longValue();
                i3 += 8;
            }
            ((CodedOutputStream) fieldWriter.output).writeUInt32NoTag(i3);
            for (int i5 = 0; i5 < list.size(); i5++) {
                codedOutputStream = (CodedOutputStream) fieldWriter.output;
                codedOutputStream.writeFixed64NoTag(((Long) list.get(i5)).longValue());
            }
        }
    }

    /**
     * Signed ints are ZigZag-mapped before varint encoding so that small magnitudes stay short. (n
     * >> 31) ^ (n + n) turns 0, -1, 1 and -2 into 0, 1, 2 and 3.
     */
    public static void writeSInt32List(int i, List list, FieldWriter fieldWriter, boolean packed) {
        CodedOutputStream codedOutputStream;
        if (list != null && !list.isEmpty()) {
            if (!packed) {
                fieldWriter.getClass();
                for (int i2 = 0; i2 < list.size(); i2++) {
                    int intValue = ((Integer) list.get(i2)).intValue();
                    CodedOutputStream codedOutputStream2 = (CodedOutputStream) fieldWriter.output;
                    // n + n equals n << 1 even when it overflows. Integer.MIN_VALUE gives 0, and
                    // the xor with -1 then yields 0xFFFFFFFF, the largest mapped value.
                    codedOutputStream2.writeUInt32(i, (intValue >> 31) ^ (intValue + intValue));
                }
                return;
            }
            ((CodedOutputStream) fieldWriter.output).writeTag(i, 2);
            int i3 = 0;
            for (int i4 = 0; i4 < list.size(); i4++) {
                int intValue2 = ((Integer) list.get(i4)).intValue();
                // All three loops apply the same mapping. If one changed on its own, the length
                // prefix would disagree with the bytes written.
                i3 += CodedOutputStream.computeUInt32SizeNoTag((intValue2 >> 31) ^ (intValue2 + intValue2));
            }
            ((CodedOutputStream) fieldWriter.output).writeUInt32NoTag(i3);
            for (int i5 = 0; i5 < list.size(); i5++) {
                int intValue3 = ((Integer) list.get(i5)).intValue();
                codedOutputStream = (CodedOutputStream) fieldWriter.output;
                codedOutputStream.writeUInt32NoTag((intValue3 >> 31) ^ (intValue3 + intValue3));
            }
        }
    }

    /**
     * 64-bit ZigZag via (n >> 63) ^ (n + n), so -1L becomes 1 and 1L becomes 2, each written as an
     * unsigned varint.
     */
    public static void writeSInt64List(int i, List list, FieldWriter fieldWriter, boolean packed) {
        CodedOutputStream codedOutputStream;
        if (list != null && !list.isEmpty()) {
            if (!packed) {
                fieldWriter.getClass();
                for (int i2 = 0; i2 < list.size(); i2++) {
                    long longValue = ((Long) list.get(i2)).longValue();
                    CodedOutputStream codedOutputStream2 = (CodedOutputStream) fieldWriter.output;
                    codedOutputStream2.writeUInt64(i, (longValue >> 63) ^ (longValue + longValue));
                }
                return;
            }
            ((CodedOutputStream) fieldWriter.output).writeTag(i, 2);
            int i3 = 0;
            for (int i4 = 0; i4 < list.size(); i4++) {
                long longValue2 = ((Long) list.get(i4)).longValue();
                i3 += CodedOutputStream.computeUInt64SizeNoTag((longValue2 >> 63) ^ (longValue2 + longValue2));
            }
            ((CodedOutputStream) fieldWriter.output).writeUInt32NoTag(i3);
            for (int i5 = 0; i5 < list.size(); i5++) {
                long longValue3 = ((Long) list.get(i5)).longValue();
                codedOutputStream = (CodedOutputStream) fieldWriter.output;
                codedOutputStream.writeUInt64NoTag((longValue3 >> 63) ^ (longValue3 + longValue3));
            }
        }
    }

    /**
     * The int's bits are read as unsigned, so a negative int is encoded as a large varint.
     */
    public static void writeUInt32List(int i, List list, FieldWriter fieldWriter, boolean packed) {
        CodedOutputStream codedOutputStream;
        if (list != null && !list.isEmpty()) {
            if (!packed) {
                fieldWriter.getClass();
                for (int i2 = 0; i2 < list.size(); i2++) {
                    ((CodedOutputStream) fieldWriter.output).writeUInt32(i, ((Integer) list.get(i2)).intValue());
                }
                return;
            }
            ((CodedOutputStream) fieldWriter.output).writeTag(i, 2);
            int i3 = 0;
            for (int i4 = 0; i4 < list.size(); i4++) {
                i3 += CodedOutputStream.computeUInt32SizeNoTag(((Integer) list.get(i4)).intValue());
            }
            ((CodedOutputStream) fieldWriter.output).writeUInt32NoTag(i3);
            for (int i5 = 0; i5 < list.size(); i5++) {
                codedOutputStream = (CodedOutputStream) fieldWriter.output;
                codedOutputStream.writeUInt32NoTag(((Integer) list.get(i5)).intValue());
            }
        }
    }

    /**
     * Produces the same output as writeInt64List.
     */
    public static void writeInt64ListVariant(int i, List list, FieldWriter fieldWriter, boolean packed) {
        CodedOutputStream codedOutputStream;
        if (list != null && !list.isEmpty()) {
            if (!packed) {
                fieldWriter.getClass();
                for (int i2 = 0; i2 < list.size(); i2++) {
                    ((CodedOutputStream) fieldWriter.output).writeUInt64(i, ((Long) list.get(i2)).longValue());
                }
                return;
            }
            ((CodedOutputStream) fieldWriter.output).writeTag(i, 2);
            int i3 = 0;
            for (int i4 = 0; i4 < list.size(); i4++) {
                i3 += CodedOutputStream.computeUInt64SizeNoTag(((Long) list.get(i4)).longValue());
            }
            ((CodedOutputStream) fieldWriter.output).writeUInt32NoTag(i3);
            for (int i5 = 0; i5 < list.size(); i5++) {
                codedOutputStream = (CodedOutputStream) fieldWriter.output;
                codedOutputStream.writeUInt64NoTag(((Long) list.get(i5)).longValue());
            }
        }
    }

    /**
     * Returns the packed payload size: the sum of int32 varint sizes, with no tag or length
     * prefix. An empty list gives 0. An IntArrayList is read through its backing array after
     * ensureIndexInRange at each index, instead of boxing every element through get.
     */
    public static int computeInt32ListSize(List list) {
        int size = list.size();
        int i = 0;
        if (size == 0) {
            return 0;
        }
        if (list instanceof IntArrayList) {
            IntArrayList intArrayList = (IntArrayList) list;
            for (int i2 = 0; i2 < size; i2++) {
                intArrayList.ensureIndexInRange(i2);
                i += CodedOutputStream.computeInt32SizeNoTag(intArrayList.array[i2]);
            }
            return i;
        }
        for (int i3 = 0; i3 < size; i3++) {
            i += CodedOutputStream.computeInt32SizeNoTag(((Integer) list.get(i3)).intValue());
        }
        return i;
    }

    /**
     * Size of an unpacked fixed32 field, where every element repeats its tag. The tag value is
     * fieldNumber << 3, and the wire-type bits do not change its varint size. Field 1 gives tag 8,
     * one byte, so three elements take (1 + 4) * 3 = 15 bytes. Field 16 gives tag 128, which takes
     * two bytes.
     */
    public static int computeFixed32ListFieldSize(int fieldNumber, List list) {
        int size = list.size();
        if (size == 0) {
            return 0;
        }
        return (CodedOutputStream.computeUInt32SizeNoTag(fieldNumber << 3) + 4) * size;
    }

    /**
     * Packed payload only: 4 bytes per element, excluding the tag and length prefix.
     */
    public static int computeFixed32ListPayloadSize(List list) {
        return list.size() * 4;
    }

    /**
     * Unpacked fixed64 size, the tag plus 8 bytes per element. Field 1 with two elements gives (1
     * + 8) * 2 = 18.
     */
    public static int computeFixed64ListFieldSize(int fieldNumber, List list) {
        int size = list.size();
        if (size == 0) {
            return 0;
        }
        return (CodedOutputStream.computeUInt32SizeNoTag(fieldNumber << 3) + 8) * size;
    }

    /**
     * Packed payload only: 8 bytes per element.
     */
    public static int computeFixed64ListPayloadSize(List list) {
        return list.size() * 8;
    }

    /**
     * Returns the same result as computeInt32ListSize.
     */
    public static int computeInt32ListSizeVariant(List list) {
        int size = list.size();
        int i = 0;
        if (size == 0) {
            return 0;
        }
        if (list instanceof IntArrayList) {
            IntArrayList intArrayList = (IntArrayList) list;
            for (int i2 = 0; i2 < size; i2++) {
                intArrayList.ensureIndexInRange(i2);
                i += CodedOutputStream.computeInt32SizeNoTag(intArrayList.array[i2]);
            }
            return i;
        }
        for (int i3 = 0; i3 < size; i3++) {
            i += CodedOutputStream.computeInt32SizeNoTag(((Integer) list.get(i3)).intValue());
        }
        return i;
    }

    /**
     * Sums unsigned 64-bit varint sizes, matching how the int64 writers encode each long.
     */
    public static int computeInt64ListSize(List list) {
        int size = list.size();
        int i = 0;
        if (size == 0) {
            return 0;
        }
        if (list instanceof LongArrayList) {
            LongArrayList longArrayList = (LongArrayList) list;
            for (int i2 = 0; i2 < size; i2++) {
                longArrayList.ensureIndexInRange(i2);
                i += CodedOutputStream.computeUInt64SizeNoTag(longArrayList.array[i2]);
            }
            return i;
        }
        for (int i3 = 0; i3 < size; i3++) {
            i += CodedOutputStream.computeUInt64SizeNoTag(((Long) list.get(i3)).longValue());
        }
        return i;
    }

    /**
     * Tag size for fieldNumber plus whatever computeMessageSizeNoTag returns for the message under
     * the given schema.
     */
    public static int computeMessageFieldSize(int fieldNumber, Schema schema, Object message) {
        int computeMessageSizeNoTag = CodedOutputStream.computeMessageSizeNoTag((MessageLite) message, schema);
        return CodedOutputStream.computeUInt32SizeNoTag(fieldNumber << 3) + computeMessageSizeNoTag;
    }

    /**
     * Payload size after the same ZigZag mapping the sint32 writer uses. The operands are in a
     * different order, but the xor result is identical, so the sizes match the written bytes.
     */
    public static int computeSInt32ListSize(List list) {
        int size = list.size();
        int i = 0;
        if (size == 0) {
            return 0;
        }
        if (list instanceof IntArrayList) {
            IntArrayList intArrayList = (IntArrayList) list;
            for (int i2 = 0; i2 < size; i2++) {
                intArrayList.ensureIndexInRange(i2);
                int i3 = intArrayList.array[i2];
                i += CodedOutputStream.computeUInt32SizeNoTag((i3 + i3) ^ (i3 >> 31));
            }
            return i;
        }
        for (int i4 = 0; i4 < size; i4++) {
            int intValue = ((Integer) list.get(i4)).intValue();
            i += CodedOutputStream.computeUInt32SizeNoTag((intValue + intValue) ^ (intValue >> 31));
        }
        return i;
    }

    /**
     * 64-bit counterpart of the method above, sizing each ZigZag-mapped long as an unsigned
     * varint.
     */
    public static int computeSInt64ListSize(List list) {
        int size = list.size();
        int i = 0;
        if (size == 0) {
            return 0;
        }
        if (list instanceof LongArrayList) {
            LongArrayList longArrayList = (LongArrayList) list;
            for (int i2 = 0; i2 < size; i2++) {
                longArrayList.ensureIndexInRange(i2);
                long j = longArrayList.array[i2];
                i += CodedOutputStream.computeUInt64SizeNoTag((j + j) ^ (j >> 63));
            }
            return i;
        }
        for (int i3 = 0; i3 < size; i3++) {
            long longValue = ((Long) list.get(i3)).longValue();
            i += CodedOutputStream.computeUInt64SizeNoTag((longValue + longValue) ^ (longValue >> 63));
        }
        return i;
    }

    /**
     * Sums the unsigned varint sizes of the ints, matching writeUInt32List.
     */
    public static int computeUInt32ListSize(List list) {
        int size = list.size();
        int i = 0;
        if (size == 0) {
            return 0;
        }
        if (list instanceof IntArrayList) {
            IntArrayList intArrayList = (IntArrayList) list;
            for (int i2 = 0; i2 < size; i2++) {
                intArrayList.ensureIndexInRange(i2);
                i += CodedOutputStream.computeUInt32SizeNoTag(intArrayList.array[i2]);
            }
            return i;
        }
        for (int i3 = 0; i3 < size; i3++) {
            i += CodedOutputStream.computeUInt32SizeNoTag(((Integer) list.get(i3)).intValue());
        }
        return i;
    }

    /**
     * Sums the unsigned varint sizes of the longs, matching the int64 writers.
     */
    public static int computeUInt64ListSize(List list) {
        int size = list.size();
        int i = 0;
        if (size == 0) {
            return 0;
        }
        if (list instanceof LongArrayList) {
            LongArrayList longArrayList = (LongArrayList) list;
            for (int i2 = 0; i2 < size; i2++) {
                longArrayList.ensureIndexInRange(i2);
                i += CodedOutputStream.computeUInt64SizeNoTag(longArrayList.array[i2]);
            }
            return i;
        }
        for (int i3 = 0; i3 < size; i3++) {
            i += CodedOutputStream.computeUInt64SizeNoTag(((Long) list.get(i3)).longValue());
        }
        return i;
    }

    /**
     * Removes every value the predicate rejects and records it as an unknown varint field with tag
     * fieldNumber << 3. The unknown-field builder is created from message only when the first
     * rejected value appears. Returns that builder, or the unknownFields passed in when nothing is
     * rejected or the predicate is null. The caller must keep the returned object, since it may be
     * new.
     */
    public static Object filterUnknownEnumValues(Object message, int fieldNumber, List list, EnumVerifier predicate, Object unknownFields, LiteUnknownFieldSchema unknownFieldSchema) {
        if (predicate == null) {
            return unknownFields;
        }
        // RandomAccess lists are compacted in place using a write index. For [1, 7, 2] with 7
        // rejected, 2 moves to index 1, the write index ends at 2, and the tail from index 2 is
        // cleared, leaving [1, 2].
        if (list instanceof RandomAccess) {
            int i = 0;
            int size = list.size();
            for (int i2 = 0; i2 < size; i2++) {
                int intValue = ((Integer) list.get(i2)).intValue();
                if (predicate.isInRange(intValue)) {
                    // Until the first value is dropped, each value is already in place, so the set
                    // is skipped.
                    if (i2 != i) {
                        list.set(i, Integer.valueOf(intValue));
                    }
                    i++;
                } else {
                    if (unknownFields == null) {
                        unknownFieldSchema.getClass();
                        unknownFields = LiteUnknownFieldSchema.getBuilderFromMessage(message);
                    }
                    // The int is widened with sign extension, so a rejected -1 is stored as -1L.
                    long longValue = intValue;
                    unknownFieldSchema.getClass();
                    ((UnknownFieldSetLite) unknownFields).storeField(fieldNumber << 3, (Long) Long.valueOf(longValue));
                }
            }
            if (i != size) {
                list.subList(i, size).clear();
            }
        } else {
            // Other lists are filtered through the iterator's remove, which keeps the surviving
            // values in order.
            Iterator it = list.iterator();
            while (it.hasNext()) {
                int intValue2 = ((Integer) it.next()).intValue();
                if (!predicate.isInRange(intValue2)) {
                    if (unknownFields == null) {
                        unknownFieldSchema.getClass();
                        unknownFields = LiteUnknownFieldSchema.getBuilderFromMessage(message);
                    }
                    long longValue2 = intValue2;
                    unknownFieldSchema.getClass();
                    ((UnknownFieldSetLite) unknownFields).storeField(fieldNumber << 3, (Long) Long.valueOf(longValue2));
                    it.remove();
                }
            }
        }
        return unknownFields;
    }

    /**
     * Appends the unknown fields of obj2 to those of obj and stores the result in obj. When obj2's
     * set equals DEFAULT_INSTANCE, obj keeps the set it had.
     */
    public static void mergeUnknownFields(LiteUnknownFieldSchema unknownFieldSchema, Object obj, Object obj2) {
        unknownFieldSchema.getClass();
        GeneratedMessageLite generatedMessageLite = (GeneratedMessageLite) obj;
        UnknownFieldSetLite unknownFieldSetLite = generatedMessageLite.unknownFields;
        UnknownFieldSetLite unknownFieldSetLite2 = ((GeneratedMessageLite) obj2).unknownFields;
        UnknownFieldSetLite unknownFieldSetLite3 = UnknownFieldSetLite.DEFAULT_INSTANCE;
        if (!unknownFieldSetLite3.equals(unknownFieldSetLite2)) {
            // A set equal to DEFAULT_INSTANCE is never written to. Instead a new set is built from
            // copies of both tag and object arrays, with a count equal to the sum of both counts.
            if (unknownFieldSetLite3.equals(unknownFieldSetLite)) {
                int i = unknownFieldSetLite.count + unknownFieldSetLite2.count;
                int[] copyOf = Arrays.copyOf(unknownFieldSetLite.tags, i);
                System.arraycopy(unknownFieldSetLite2.tags, 0, copyOf, unknownFieldSetLite.count, unknownFieldSetLite2.count);
                Object[] copyOf2 = Arrays.copyOf(unknownFieldSetLite.objects, i);
                System.arraycopy(unknownFieldSetLite2.objects, 0, copyOf2, unknownFieldSetLite.count, unknownFieldSetLite2.count);
                unknownFieldSetLite = new UnknownFieldSetLite(i, copyOf, copyOf2, true);
            } else {
                unknownFieldSetLite.getClass();
                if (!unknownFieldSetLite2.equals(unknownFieldSetLite3)) {
                    // Appending in place requires a mutable set. An immutable one throws
                    // UnsupportedOperationException before anything changes.
                    if (!unknownFieldSetLite.isMutable) {
                        throw new UnsupportedOperationException();
                    }
                    int i2 = unknownFieldSetLite.count + unknownFieldSetLite2.count;
                    // Runs before the copies so the arrays can hold i2 entries. With counts 2 and
                    // 3, obj2's three entries land at positions 2 to 4 and count becomes 5.
                    unknownFieldSetLite.ensureCapacity(i2);
                    System.arraycopy(unknownFieldSetLite2.tags, 0, unknownFieldSetLite.tags, unknownFieldSetLite.count, unknownFieldSetLite2.count);
                    System.arraycopy(unknownFieldSetLite2.objects, 0, unknownFieldSetLite.objects, unknownFieldSetLite.count, unknownFieldSetLite2.count);
                    // Count is raised only after both copies, so it never covers slots that are
                    // still unfilled.
                    unknownFieldSetLite.count = i2;
                }
            }
        }
        generatedMessageLite.unknownFields = unknownFieldSetLite;
    }

    /**
     * Null-safe equality: two nulls are equal, a null and a non-null are not, and otherwise
     * obj.equals decides.
     */
    public static boolean objectsEqual(Object obj, Object obj2) {
        if (obj == obj2) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        return obj.equals(obj2);
    }

    /**
     * In packed form each bool is a single byte, 1 or 0, so the length prefix equals the element
     * count; five elements give 5.
     */
    public static void writeBoolList(int i, List list, FieldWriter fieldWriter, boolean packed) {
        CodedOutputStream codedOutputStream;
        if (list != null && !list.isEmpty()) {
            if (!packed) {
                fieldWriter.getClass();
                for (int i2 = 0; i2 < list.size(); i2++) {
                    ((CodedOutputStream) fieldWriter.output).writeBool(i, ((Boolean) list.get(i2)).booleanValue());
                }
                return;
            }
            ((CodedOutputStream) fieldWriter.output).writeTag(i, 2);
            int i3 = 0;
            for (int i4 = 0; i4 < list.size(); i4++) {
                ((Boolean) list.get(i4)).booleanValue();
                i3++;
            }
            CodedOutputStream codedOutputStream2 = (CodedOutputStream) fieldWriter.output;
            codedOutputStream2.writeUInt32NoTag(i3);
            for (int i5 = 0; i5 < list.size(); i5++) {
                codedOutputStream = (CodedOutputStream) fieldWriter.output;
                codedOutputStream.write(((Boolean) list.get(i5)).booleanValue() ? (byte) 1 : (byte) 0);
            }
        }
    }

    /**
     * Doubles are written as their raw 64-bit pattern from doubleToRawLongBits, 8 bytes each, so
     * three doubles give a packed length of 24.
     */
    public static void writeDoubleList(int i, List list, FieldWriter fieldWriter, boolean packed) {
        CodedOutputStream codedOutputStream;
        if (list != null && !list.isEmpty()) {
            if (!packed) {
                fieldWriter.getClass();
                for (int i2 = 0; i2 < list.size(); i2++) {
                    ((CodedOutputStream) fieldWriter.output).writeFixed64(i, Double.doubleToRawLongBits(((Double) list.get(i2)).doubleValue()));
                }
                return;
            }
            ((CodedOutputStream) fieldWriter.output).writeTag(i, 2);
            int i3 = 0;
            for (int i4 = 0; i4 < list.size(); i4++) {
                ((Double) list.get(i4)).doubleValue();
                i3 += 8;
            }
            ((CodedOutputStream) fieldWriter.output).writeUInt32NoTag(i3);
            for (int i5 = 0; i5 < list.size(); i5++) {
                codedOutputStream = (CodedOutputStream) fieldWriter.output;
                codedOutputStream.writeFixed64NoTag(Double.doubleToRawLongBits(((Double) list.get(i5)).doubleValue()));
            }
        }
    }

    /**
     * Produces the same output as writeInt32List.
     */
    public static void writeInt32ListVariant(int i, List list, FieldWriter fieldWriter, boolean packed) {
        CodedOutputStream codedOutputStream;
        if (list != null && !list.isEmpty()) {
            if (!packed) {
                fieldWriter.getClass();
                for (int i2 = 0; i2 < list.size(); i2++) {
                    ((CodedOutputStream) fieldWriter.output).writeInt32(i, ((Integer) list.get(i2)).intValue());
                }
                return;
            }
            ((CodedOutputStream) fieldWriter.output).writeTag(i, 2);
            int i3 = 0;
            for (int i4 = 0; i4 < list.size(); i4++) {
                i3 += CodedOutputStream.computeInt32SizeNoTag(((Integer) list.get(i4)).intValue());
            }
            ((CodedOutputStream) fieldWriter.output).writeUInt32NoTag(i3);
            for (int i5 = 0; i5 < list.size(); i5++) {
                codedOutputStream = (CodedOutputStream) fieldWriter.output;
                codedOutputStream.writeInt32NoTag(((Integer) list.get(i5)).intValue());
            }
        }
    }

    /**
     * Produces the same output as writeFixed32List.
     */
    public static void writeFixed32ListVariant(int i, List list, FieldWriter fieldWriter, boolean packed) {
        CodedOutputStream codedOutputStream;
        if (list != null && !list.isEmpty()) {
            if (!packed) {
                fieldWriter.getClass();
                for (int i2 = 0; i2 < list.size(); i2++) {
                    ((CodedOutputStream) fieldWriter.output).writeFixed32(i, ((Integer) list.get(i2)).intValue());
                }
                return;
            }
            ((CodedOutputStream) fieldWriter.output).writeTag(i, 2);
            int i3 = 0;
            for (int i4 = 0; i4 < list.size(); i4++) {
                ((Integer) list.get(i4)).intValue();
                i3 += 4;
            }
            ((CodedOutputStream) fieldWriter.output).writeUInt32NoTag(i3);
            for (int i5 = 0; i5 < list.size(); i5++) {
                codedOutputStream = (CodedOutputStream) fieldWriter.output;
                codedOutputStream.writeFixed32NoTag(((Integer) list.get(i5)).intValue());
            }
        }
    }
}
