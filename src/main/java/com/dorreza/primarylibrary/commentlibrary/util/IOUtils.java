package com.dorreza.primarylibrary.commentlibrary.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

/**
 * None of these helpers closes the InputStream or Reader passed in, so the caller must close it.
 */
public class IOUtils {
    /**
     * Get the contents of an <code>InputStream</code> as a String
     * using the default character encoding of the platform.
     *
     * @param input the <code>InputStream</code> to read from
     * @return the requested String
     * @throws NullPointerException if the input is null
     * @throws IOException
     */
    public static String toString(InputStream input) throws IOException {
        return new String(toByteArray(input));
    }

    /**
     * Get the contents of an <code>InputStream</code> as a String
     * using the specified character encoding.
     *
     * @param input    the <code>InputStream</code> to read from
     * @param encoding the encoding to use
     * @return the requested String
     * @throws NullPointerException if the input is null
     * @throws IOException
     */
    public static String toString(InputStream input, String encoding) throws IOException {
        return new String(toByteArray(input), encoding);
    }


    /**
     * Get the contents of a <code>Reader</code> as a String.
     *
     * @param reader the <code>Reader</code> to read from
     * @return the requested String
     * @throws NullPointerException if the input is null
     * @throws IOException
     */
    public static String toString(Reader reader) throws IOException {
        // The chars are encoded with the platform default charset in write(Reader, OutputStream)
        // and then decoded with the same charset here.
        return new String(toByteArray(reader));
    }

    /**
     * Get the contents of a <code>Reader</code> as a String
     * using the specified character encoding.
     *
     * @param reader   the <code>Reader</code> to read from
     * @param encoding the encoding to use
     * @return the requested String
     * @throws NullPointerException if the input is null
     * @throws IOException
     */
    public static String toString(Reader reader, String encoding) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        Writer writer = new OutputStreamWriter(output, encoding);
        write(reader, writer);
        writer.flush();
        return new String(output.toByteArray(), encoding);
    }

    /**
     * 字节数组
     * @param content byte[]参数
     */
    public static String toString(byte[] content) {
        return new String(content);
    }

    /**
     * 字节数组
     * @param content byte[]参数
     */
    public static String toString(byte[] content, String encoding) {
        try {
            // An unknown encoding name falls back to the platform default charset instead of
            // throwing.
            return new String(content, encoding);
        } catch (UnsupportedEncodingException e) {
            return new String(content);
        }
    }

    public static byte[] toByteArray(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        write(input, output);
        // Closing a ByteArrayOutputStream has no effect, so toByteArray() still returns the bytes.
        output.close();
        return output.toByteArray();
    }


    public static byte[] toByteArray(Reader reader) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        write(reader, output);
        output.close();
        return output.toByteArray();
    }

    public static void write(InputStream input, OutputStream output) throws IOException {
        int lenth = -1;
        // Copies in 4096-byte chunks until read returns -1. Only the count actually read is
        // written, so a short final chunk carries no stale bytes.
        byte[] bytes = new byte[1024 * 4];
        while ((lenth = input.read(bytes)) != -1) {
            output.write(bytes, 0, lenth);
        }
    }

    public static void write(Reader reader, OutputStream output) throws IOException {
        // Encodes with the platform default charset.
        Writer writer = new OutputStreamWriter(output);
        write(reader, writer);
        // Flush moves the bytes still buffered in the encoder into output. Without it, the tail
        // would be missing from the result. The writer is left open so output is not closed.
        writer.flush();
    }

    /**
     * Copy chars from a <code>Reader</code> to a <code>Writer</code>.
     * <p/>
     * This method buffers the input internally, so there is no need to use a
     * <code>BufferedReader</code>.
     *
     * @param input  the <code>Reader</code> to read from
     * @param output the <code>Writer</code> to write to
     * @throws NullPointerException if the input or output is null
     * @throws IOException          if an I/O error occurs
     */
    public static void write(Reader input, Writer output) throws IOException {
        int lenth = -1;
        // Same 4096-unit chunk loop as the byte version, counted in chars.
        char[] bytes = new char[1024 * 4];
        while (-1 != (lenth = input.read(bytes))) {
            output.write(bytes, 0, lenth);
        }
    }
}
