/*
 * Parses an XML stream into a DOM document at construction and closes the stream. The asset
 * constructor opens the asset first. Open and parse failures are rethrown as RuntimeException.
 * getNodes and getElements perform the same lookup by tag across the whole document.
 */
package com.telmevex.woo3d.res;

import android.content.Context;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * 用DOM读assets或流中的xml, 按标签名在整个文档中找元素
 */
public class XmlReader {
	private final Document document;

	public XmlReader(InputStream in) {
		try {
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			in.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public XmlReader(Context context, String assetPath) {
		this(open(context, assetPath));
	}

	private static InputStream open(Context context, String assetPath) {
		try {
			return context.getAssets().open(assetPath);
		} catch (IOException e) {
			throw new RuntimeException("can't open " + assetPath, e);
		}
	}

	public NodeList getNodes(String tag) {
		return document.getElementsByTagName(tag);
	}

	public NodeList getElements(String tag) {
		return getNodes(tag);
	}

	// 没有的属性: required时抛出异常, 否则返回null
	public String getAttribute(NamedNodeMap attributes, String name, boolean required) {
		// Example: a missing "id" with required false returns null; with required true it throws
		// "missing attribute: id".
		Node node = attributes.getNamedItem(name);
		if (node == null) {
			if (required) {
				throw new RuntimeException("missing attribute: " + name);
			}
			return null;
		}
		return node.getNodeValue();
	}
}
