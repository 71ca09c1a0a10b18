/*
 * Converts between byte arrays and standard Base64 text using the + and / alphabet with = padding.
 * A static block fills ENCODE_TABLE (index to character) and DECODE_TABLE (ASCII code to index, -1
 * otherwise) before either method runs. encode turns every 3 bytes into 4 characters and pads the
 * final partial group. decode first compacts whitespace away in place, then requires a multiple of
 * 4 characters and returns null on any invalid character, bad padding or nonzero leftover bits.
 * RsaSigner uses decode for its key and encode for its signature.
 */
package cn.altelio.uboss.alipay;

/**
 * Base64 编/解码.
 */
public final class Base64Codec {

    private static final int MASK_2BITS = 0x3;

    private static final int MASK_4BITS = 0xf;

    private static final int                   BLOCK_BITS = 3*8;
    private static final int                   HALF_BLOCK_BITS = 2*8;
    private static final int                   BYTE_BITS = 8;
    private static final int                   NIBBLE_BITS = 4;

    private static final int                   ALPHABET_SIZE = 64;
    private static final int                   ASCII_SIZE = 128;
    private static final int                   BYTE_MIN_VALUE = -128;

    private static char                        PAD_CHAR = '=';

    /**
     * Indexed by character code, so only characters below 128 can be looked up; isBase64Char
     * checks that range before indexing.
     */
    private static byte[]                      DECODE_TABLE = new byte[ASCII_SIZE];
    private static char[]                      ENCODE_TABLE = new char[ALPHABET_SIZE];

    static {
        int      offset;
        int      idx;

        // 填入无效字符
        for(idx=0; idx<ASCII_SIZE; idx += 1) {
            // -1 marks characters outside the alphabet, which isBase64Char reports as invalid.
            DECODE_TABLE[idx] = -1;
        }

        // 索引 A-Z
        for(idx='Z'; idx>='A'; idx -= 1) {
            // Example: 'A' maps to 0 and 'Z' to 25; lower case continues from 26 and digits from
            // 52.
            DECODE_TABLE[idx] = (byte)(idx-'A');
        }

        // 索引 a-z
        for(idx='z'; idx>='a'; idx -= 1) {
            DECODE_TABLE[idx] = (byte)(idx-'a'+26);
        }

        // 索引 0-9
        for(idx='9'; idx>='0'; idx -= 1) {
            DECODE_TABLE[idx] = (byte)(idx-'0'+52);
        }

        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        // 填入编码字符映射表
        for(idx=0,offset='A'; idx<='Z'-'A'; idx += 1,offset += 1) {
            ENCODE_TABLE[idx] = (char)offset;
        }

        for(idx='Z'-'A'+1,offset='a'; idx<='z'-'a'+26; idx += 1,offset += 1) {
            ENCODE_TABLE[idx] = (char)offset;
        }

        for(idx='z'-'a'+26+1,offset='0'; idx<='9'-'0'+52; idx += 1,offset += 1) {
            ENCODE_TABLE[idx] = (char)offset;
        }

        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    private static boolean isWhitespace(char ch) {
        return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
    }

    private static boolean isPadChar(char ch) {
        return ch == PAD_CHAR;
    }

    private static boolean isBase64Char(char ch) {
        if (ch < ASCII_SIZE) {
            return !((ch < 0) || (DECODE_TABLE [ch] == -1));
        }

        return false;
    }

    /**
     * 字节序列编码.
     *
     * @param input
     *
     * @return Base64 编码的字符串
     */
    public static String encode(final byte[] input) {
        if (null == input) {
            return null;
        }

        // Length is counted in bits so that the remainder after 24-bit blocks shows how many bytes
        // are left over: 0, 8 or 16.
        final int length = input.length * BYTE_BITS;
        if (0 == length) {
            return "";
        }

        final int bit_remainder = length % BLOCK_BITS;
        final int data_blocks = length / BLOCK_BITS;
        // Every started block costs 4 characters. Example: 4 bytes are 32 bits, one full block
        // with 8 bits left, so 2 groups and 8 characters.
        final int data_chars = (0 == bit_remainder ? data_blocks : 1 + data_blocks) << 2;
        final char[] chars = new char [data_chars];

        int idx;
        int offset;

        for (idx=0, offset=0; idx<data_blocks; idx += 1) {
            /* 截取三字节序列, 关注高低位逻辑. */
            byte b0 = input[offset++];
            byte b1 = input[offset++];
            byte b2 = input[offset++];

            /* 抽取srx, dst_lsb, dst_msb */
            byte dst_lsb = (byte) (b1 & MASK_4BITS);
            byte dst_msb = (byte) (b0 & MASK_2BITS);
            // Java shifts a negative byte with sign extension; XOR with 0xc0 clears the two copied
            // sign bits so the value is the unsigned top 6 bits. Example: b0 = 0xFF gives -1 >> 2
            // = -1, and XOR 0xc0 leaves 0x3F after the cast, index 63.
            byte srx = ( b0 & ~0x7f ) == 0 ? ( byte ) ( b0 >> 2 ) : ( byte ) ( b0 >> 2 ^ 0xc0 );
            // The same idea is used for the 4- and 6-bit shifts; j and k hold the high bits of b1
            // and b2, which join the low bits of the previous byte in one character.
            int j = ( b1 & ~0x7f ) == 0 ? ( byte ) ( b1 >> 4 ) : ( byte ) ( b1 >> 4 ^ 0xf0 );
            int k = ( b2 & ~0x7f ) == 0 ? ( byte ) ( b2 >> 6 ) : ( byte ) ( b2 >> 6 ^ 0xfc );
            /* 映射到BASE64字符 */
            chars[ idx << 2 ]  = ENCODE_TABLE[ srx ];
            chars[(idx << 2) + 1] = ENCODE_TABLE[j | dst_msb << 4];
            chars[(idx << 2) + 2] = ENCODE_TABLE[k | dst_lsb << 2];
            chars[(idx << 2) + 3] = ENCODE_TABLE[ b2 & 63 ];
        }

        final int step = (idx << 2);

        // One leftover byte yields two characters and two pad characters; two leftover bytes yield
        // three characters and one pad.
        if (BYTE_BITS == bit_remainder) { // 首字节编码
            final byte b0 = input[offset];
            final int dst_msb = b0 & MASK_2BITS;
            byte srx = (b0 & ~0x7f) == 0 ? (byte) (b0 >> 2) : (byte) (b0 >> 2 ^ 0xc0);

            chars[step]   = ENCODE_TABLE[srx];
            chars[step+1] = ENCODE_TABLE[dst_msb << 4];
            chars[step+2] = PAD_CHAR;
            chars[step+3] = PAD_CHAR;
        } else if (HALF_BLOCK_BITS == bit_remainder) { // 首两字节编码
            final byte b0 = input[offset++];
            final byte b1 = input[offset];

            final int dst_lsb = b1 & MASK_4BITS;
            final int dst_msb = b0 & MASK_2BITS;
            byte srx = (b0 & ~0x7f) == 0 ? (byte) (b0 >> 2) : (byte) (b0 >> 2 ^ 0xc0);
            byte dst = (b1 & ~0x7f) == 0 ? (byte) (b1 >> 4) : (byte) (b1 >> 4 ^ 0xf0);
            chars[step]   = ENCODE_TABLE[srx];
            chars[step+1] = ENCODE_TABLE[dst | dst_msb << 4];
            chars[step+2] = ENCODE_TABLE[dst_lsb << 2];
            chars[step+3] = PAD_CHAR;
        }

        return new String(chars);
    }

    /**
     * Base64 字符串解码, 忽略空白字符; 无效输入返回 null.
     */
    public static byte[] decode(String s) {
        byte[] result = null;

        if (null != s) {
            int  idx;
            char ch0, ch1, ch2, ch3;

            final char[] chars = s.toCharArray();
            // stripWhitespace rewrites the array in place and returns how many characters remain,
            // so only the first sep_size entries are read afterwards.
            final int sep_size = stripWhitespace(chars);// contracted length of the array

            if (0 != (sep_size % 4)) {
                return result;
            }

            /* 4个原编码字符产生3个解码字节 */
            final int data_chars = sep_size /4;
            // Empty or all-whitespace input decodes to an empty array rather than null.
            if (0 == data_chars) {
                return new byte[0];
            }

            final int data_size = data_chars * 3;
            final byte[] data = new byte[data_size];

            int dst_index;            
            int step;
            byte b0, b1, b2, b3;
                        
            // Every group except the last is decoded here; the last is handled below because only
            // it may carry padding.
            for (idx=0, step=0, dst_index=0; idx<data_chars-1; idx++) {
                if (!isBase64Char(ch0 = chars[step++])) {
                    return result;
                }

                if(!isBase64Char(ch1 = chars[step++])) {
                    return result;
                }

                if(!isBase64Char(ch2 = chars[step++])) {
                    return result;
                }

                if(!isBase64Char(ch3 = chars[step++])) {
                    return result;
                }

                b0 = DECODE_TABLE[ch0];
                b1 = DECODE_TABLE[ch1];
                b2 = DECODE_TABLE[ch2];
                b3 = DECODE_TABLE[ch3];

                // Four 6-bit values a, b, c, d become the bytes a<<2|b>>4, then (b&15)<<4|c>>2,
                // then c<<6|d.
                data[dst_index++] = (byte)((b0 << 2) | (b1 >> 4));
                data[dst_index++] = (byte)(((b1 & 0x0f) << 4) | ((b2 >> 2) & 0x0f));
                data[dst_index++] = (byte)((b2 << 6) | b3);
            }
            
            if (!isBase64Char(ch0 = chars[step++])) {
                return result;
            }

            if(!isBase64Char(ch1 = chars[step++])) {
                return result;
            }

            b0 = DECODE_TABLE[ch0];
            b1 = DECODE_TABLE[ch1];

            ch2 = chars[step++];
            ch3 = chars[step];

            // A last group without padding fills the whole data_size array, which is returned as
            // is.
            if (isBase64Char(ch2) && isBase64Char(ch3)) {
                b2 = DECODE_TABLE[ch2];
                b3 = DECODE_TABLE[ch3];

                data[dst_index++] = (byte)((b0 << 2) | (b1 >> 4));
                data[dst_index++] = (byte)(((b1 & 0x0f) << 4) | ((b2 >> 2) & 0x0f));
                data[dst_index++] = (byte)((b2 << 6) | b3);
                return data;
            }

            if (isPadChar(ch2) && isPadChar(ch3)) {
                // 两个填充字符: 末组只剩一个字节
                if (0 == (b1 & MASK_4BITS)) {
                    result = new byte[3*idx+1];
                    System.arraycopy(data, 0, result, 0, 3*idx);
                    result[dst_index] = (byte)((b0 << 2) | (b1 >> 4));
                }
                return result;
            }

            if (!isPadChar(ch2) && isPadChar(ch3)) {
                // 一个填充字符: 末组剩两个字节
                b2 = DECODE_TABLE[ch2];
                // With one pad, the low 2 bits of the third character must be zero; the result
                // then holds 3*idx+2 bytes.
                if (0 == (b2 & MASK_2BITS)) {
                    result = new byte[3*idx+2];
                    System.arraycopy(data, 0, result, 0, 3*idx);
                    result[dst_index++] = (byte)((b0 << 2) | (b1 >> 4));
                    result[dst_index] = (byte)(((b1 & 0x0f) << 4) | ((b2 >> 2) & 0x0f));
                    return result;
                }
            }

            // Any other padding layout, such as a pad followed by a data character, yields null.
            return result;
        }

        return result;
    }

    /**
     * Moves the non-whitespace characters to the front of array and returns their count; entries
     * past that count are left as they were.
     */
    private static int stripWhitespace(final char[] array) {
        if (null != array) {
            final int end = array.length;
            int dst = 0;

            for(int src=0; src<end; ++src) {
                if (!isWhitespace(array[src])) {
                    array[dst++] = array[src];
                }
            }

            return dst;
        }

        return 0;
    }
}
