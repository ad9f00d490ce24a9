package com.ibm.es.fetch.standin;

import com.ibm.es.takmi.InternalMilneException;
import com.ibm.es.takmi.impl.common.document.DocumentImpl;
import com.ibm.es.takmi.impl.std.document.DocumentSerializerImpl;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Stand-in of the document renderer, another program's engine that the fetch service hands a
 * document to for its summary (preview) and thumbnail; no part holds it. The summary is the
 * document's text: its content decoded in its charset, with the tags of HTML and XML dropped; as
 * "html" a fragment with one paragraph a line of text (escaped), as "miml" a text-mining document
 * whose input is the text. The thumbnail is a blank JPEG image.
 */
public class DocumentRenderer {

	public static final int THUMBNAIL_WIDTH = 120;
	public static final int THUMBNAIL_HEIGHT = 90;

	public static InputStream summary(String uri, InputStream content, String mimeType, String charset, String format)
			throws IOException {
		String text = text(content, mimeType, charset);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if ("miml".equalsIgnoreCase(format)) {
			DocumentImpl doc = new DocumentImpl();
			doc.setDocumentID(uri);
			doc.setInput(text);
			try {
				new DocumentSerializerImpl(out).serialize(doc);
			} catch (InternalMilneException e) {
				throw new IOException(e);
			}
			return new ByteArrayInputStream(out.toByteArray());
		}
		StringBuilder html = new StringBuilder("<div>");
		for (String line : text.split("\r?\n")) {
			if (line.trim().length() > 0) {
				html.append("<p>").append(line.trim().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
						.replace("\"", "&quot;")).append("</p>\n");
			}
		}
		return new ByteArrayInputStream(html.append("</div>\n").toString().getBytes(StandardCharsets.UTF_8));
	}

	/** A blank (white) JPEG image of THUMBNAIL_WIDTH x THUMBNAIL_HEIGHT. */
	public static InputStream thumbnail() throws IOException {
		BufferedImage image = new BufferedImage(THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "jpg", out);
		return new ByteArrayInputStream(out.toByteArray());
	}

	/** The content's text; no content gives none. */
	private static String text(InputStream content, String mimeType, String charset) throws IOException {
		if (content == null) {
			return "";
		}
		byte[] bytes;
		try (InputStream in = content) {
			bytes = in.readAllBytes();
		}
		Charset cs = StandardCharsets.UTF_8;
		try {
			if (charset != null) {
				cs = Charset.forName(charset);
			}
		} catch (IllegalArgumentException e) {
			// an unknown charset is read as UTF-8
		}
		String text = new String(bytes, cs);
		if (mimeType != null && (mimeType.contains("html") || mimeType.contains("xml"))) {
			text = text.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", " ").replaceAll("<[^>]*>", " ")
					.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&nbsp;", " ")
					.replace("&amp;", "&");
		}
		return text;
	}
}
