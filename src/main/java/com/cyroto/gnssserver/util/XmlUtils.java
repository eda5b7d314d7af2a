package com.cyroto.gnssserver.util;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * DOM helpers for the XML config files.
 */
public class XmlUtils {

    /**
     * Parses the whole file; a file that is not well-formed XML throws.
     */
    public static Document parseFile(String path) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path));
    }

    /**
     * The first node of the list with the given name, or null.
     */
    public static Node findChildNode(NodeList nodes, String name) {
        for (int i = 0; i < nodes.getLength(); i++) {
            if (name.equals(nodes.item(i).getNodeName())) {
                return nodes.item(i);
            }
        }
        return null;
    }
}
