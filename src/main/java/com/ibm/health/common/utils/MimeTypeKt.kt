/*
 * Holds a static tree of MIME descriptions and helpers that make a file path end in an extension
 * suited to a MimeType. Each Mime node takes a Types list of one or more type names, then an
 * optional Ext list of extensions, then child Mime nodes nested inside its call. The path helpers
 * stand apart from the tree. The MimeType-based overload decides whether an extension is needed
 * and hands the appending to the String-based overload.
 */
package com.ibm.health.common.utils

/**
 * Tree rooted at application/octet-stream, which has no extension and holds every other node as a
 * descendant. Aliases share one node, so "audio/mpeg", "audio/x-mpeg" and "audio/mp3" all sit with
 * the single extension mp3, and a node may list several extensions, as image/jpeg does with jpg
 * and jpeg. Four nodes carry children: application/ogg holds audio/ogg and video/ogg;
 * application/x-ole-storage holds doc, xls, ppt, pub, msg and msi; application/xml holds the XML
 * dialects; application/zip holds epub, jar, the OpenDocument formats, docx, xlsx, pptx and sxc.
 * Some nodes, such as application/fhir+xml, list no extension.
 */
internal val mimeTree = Mime(
    Types("application/octet-stream"),
    Mime(Types("application/dicom"), Ext("dcm")),
    Mime(Types("application/fits"), Ext("fits")),
    Mime(Types("application/gzip", "application/x-gzip", "application/x-gunzip", "application/gzipped", "application/gzip-compressed", "application/x-gzip-compressed", "gzip/document"), Ext("gz")),
    Mime(Types("application/json"), Ext("json")),
    Mime(Types("application/ld+json"), Ext("jsonld")),
    Mime(Types("application/lzip"), Ext("lz")),
    Mime(Types("application/marc"), Ext("mrc")),
    Mime(
        Types("application/ogg", "application/x-ogg"),
        Ext("ogg", "ogx"),
        Mime(Types("audio/ogg"), Ext("oga")),
        Mime(Types("video/ogg"), Ext("ogv")),
    ),
    Mime(Types("application/pdf", "application/x-pdf"), Ext("pdf")),
    Mime(Types("application/pkcs7-mime"), Ext("p7b", "p7m", "p7c")),
    Mime(Types("application/pkcs7-signature"), Ext("p7s")),
    Mime(Types("application/postscript"), Ext("ps")),
    Mime(
        Types("application/vnd.apple.mpegurl", "audio/mpegurl", "audio/x-mpegurl", "application/mpegurl", "application/x-mpegurl", "application/vnd.apple.mpegurl.audio"),
        Ext("m3u", "m3u8"),
    ),
    Mime(Types("application/vnd.adobe.xfdf"), Ext("xfdf")),
    Mime(Types("application/vnd.debian.binary-package"), Ext("deb")),
    Mime(Types("application/vnd.fdf"), Ext("fdf")),
    Mime(Types("application/vnd.microsoft.portable-executable"), Ext("exe")),
    Mime(Types("application/vnd.ms-cab-compressed"), Ext("cab")),
    Mime(Types("application/vnd.nintendo.snes.rom"), Ext("nes")),
    Mime(Types("application/vnd.sqlite3", "application/x-sqlite3"), Ext("sqlite")),
    Mime(Types("application/warc"), Ext("warc")),
    Mime(Types("application/wasm"), Ext("wasm")),
    Mime(Types("application/x-7z-compressed"), Ext("7z")),
    Mime(Types("application/x-archive", "application/x-unix-archive"), Ext("a")),
    Mime(Types("application/x-bittorrent"), Ext("torrent")),
    Mime(Types("application/x-bzip"), Ext("bz")),
    Mime(Types("application/x-bzip2"), Ext("bz2")),
    Mime(Types("application/x-cpio"), Ext("cpio")),
    Mime(Types("application/x-java-applet"), Ext("class")),
    Mime(Types("application/x-mach-binary"), Ext("macho")),
    Mime(Types("application/x-mobipocket-ebook"), Ext("mobi")),
    Mime(Types("application/x-ms-reader"), Ext("lit")),
    Mime(Types("application/x-ms-shortcut"), Ext("lnk")),
    Mime(Types("application/x-msaccess"), Ext("mdb", "accdb")),
    Mime(
        Types("application/x-ole-storage"),
        Mime(Types("application/msword", "application/vnd.ms-word"), Ext("doc")),
        Mime(Types("application/vnd.ms-excel", "application/msexcel"), Ext("xls")),
        Mime(Types("application/vnd.ms-powerpoint", "application/mspowerpoint"), Ext("ppt")),
        Mime(Types("application/vnd.ms-publisher"), Ext("pub")),
        Mime(Types("application/vnd.ms-outlook"), Ext("msg")),
        Mime(Types("application/x-ms-installer", "application/x-windows-installer", "application/x-msi"), Ext("msi")),
    ),
    Mime(Types("application/x-rar-compressed", "application/x-rar"), Ext("rar")),
    Mime(Types("application/x-rpm"), Ext("rpm")),
    Mime(Types("application/x-sh"), Ext("sh")),
    Mime(Types("application/x-sharedlib"), Ext("so")),
    Mime(Types("application/x-tar"), Ext("tar")),
    Mime(Types("application/x-xar"), Ext("xar")),
    Mime(Types("application/x-xz"), Ext("xz")),
    Mime(
        Types("application/xml", "text/xml"),
        Ext("xml"),
        Mime(Types("application/atom+xml"), Ext("atom")),
        Mime(Types("application/fhir+xml")),
        Mime(Types("application/hl7-v3")),
        Mime(Types("application/gml+xml"), Ext("gml")),
        Mime(Types("application/gpx+xml"), Ext("gpx")),
        Mime(Types("application/rss+xml", "text/rss"), Ext("rss")),
        Mime(Types("application/owl+xml"), Ext("owl")),
        Mime(Types("application/vnd.garmin.tcx+xml"), Ext("tcx")),
        Mime(Types("application/vnd.google-earth.kml+xml"), Ext("kml")),
        Mime(Types("application/vnd.ms-package.3dmanufacturing-3dmodel+xml"), Ext("3mf")),
        Mime(Types("application/x-xliff+xml"), Ext("xlf")),
        Mime(Types("application/x-amf"), Ext("amf")),
        Mime(Types("model/x3d+xml"), Ext("x3d")),
        Mime(Types("model/vnd.collada+xml"), Ext("dae")),
    ),
    Mime(
        Types("application/zip", "application/x-zip", "application/x-zip-compressed"),
        Ext("zip"),
        Mime(Types("application/epub+zip"), Ext("epub")),
        Mime(Types("application/jar"), Ext("jar")),
        Mime(Types("application/vnd.oasis.opendocument.chart", "application/x-vnd.oasis.opendocument.chart"), Ext("odc")),
        Mime(Types("application/vnd.oasis.opendocument.formula", "application/x-vnd.oasis.opendocument.formula"), Ext("odf")),
        Mime(Types("application/vnd.oasis.opendocument.graphics", "application/x-vnd.oasis.opendocument.graphics"), Ext("odg")),
        Mime(Types("application/vnd.oasis.opendocument.graphics-template", "application/x-vnd.oasis.opendocument.graphics-template"), Ext("otg")),
        Mime(Types("application/vnd.oasis.opendocument.presentation", "application/x-vnd.oasis.opendocument.presentation"), Ext("odp")),
        Mime(Types("application/vnd.oasis.opendocument.presentation-template", "application/x-vnd.oasis.opendocument.presentation-template"), Ext("otp")),
        Mime(Types("application/vnd.oasis.opendocument.spreadsheet", "application/x-vnd.oasis.opendocument.spreadsheet"), Ext("ods")),
        Mime(Types("application/vnd.oasis.opendocument.spreadsheet-template", "application/x-vnd.oasis.opendocument.spreadsheet-template"), Ext("ots")),
        Mime(Types("application/vnd.oasis.opendocument.text", "application/x-vnd.oasis.opendocument.text"), Ext("odt")),
        Mime(Types("application/vnd.oasis.opendocument.text-template", "application/x-vnd.oasis.opendocument.text-template"), Ext("ott")),
        Mime(Types("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"), Ext("xlsx")),
        Mime(Types("application/vnd.openxmlformats-officedocument.wordprocessingml.document"), Ext("docx")),
        Mime(Types("application/vnd.openxmlformats-officedocument.presentationml.presentation"), Ext("pptx")),
        Mime(Types("application/vnd.sun.xml.calc"), Ext("sxc")),
    ),
    Mime(Types("application/zstd"), Ext("zst")),
    Mime(Types("model/gltf-binary"), Ext("glb")),
    Mime(Types("audio/aac"), Ext("aac")),
    Mime(Types("audio/aiff"), Ext("aiff")),
    Mime(Types("audio/amr", "audio/amr-nb"), Ext("amr")),
    Mime(Types("audio/ape"), Ext("ape")),
    Mime(Types("audio/basic"), Ext("au")),
    Mime(Types("audio/flac"), Ext("flac")),
    Mime(Types("audio/midi", "audio/mid", "audio/sp-midi", "audio/x-mid", "audio/x-midi"), Ext("mid", "midi")),
    Mime(Types("audio/mpeg", "audio/x-mpeg", "audio/mp3"), Ext("mp3")),
    Mime(Types("audio/musepack"), Ext("mpc")),
    Mime(Types("audio/qcelpk"), Ext("qcp")),
    Mime(Types("audio/opus"), Ext("opus")),
    Mime(Types("audio/x-m4a"), Ext("m4a")),
    Mime(Types("audio/wav", "audio/x-wav", "audio/vnd.wave", "audio/wave"), Ext("wav")),
    Mime(Types("application/vnd.ms-fontobject"), Ext("eot")),
    Mime(Types("font/ttf", "font/sfnt", "application/x-font-ttf", "application/font-sfnt"), Ext("ttf")),
    Mime(Types("font/woff"), Ext("woff")),
    Mime(Types("font/woff2"), Ext("woff2")),
    Mime(Types("font/otf"), Ext("otf")),
    Mime(Types("image/avif"), Ext("avif")),
    Mime(Types("image/bpg"), Ext("bpg")),
    Mime(Types("image/bmp", "image/x-bmp", "image/x-ms-bmp"), Ext("bmp")),
    Mime(Types("image/gif"), Ext("gif")),
    Mime(Types("image/heic"), Ext("heic")),
    Mime(Types("image/heif"), Ext("heif")),
    Mime(Types("image/jp2"), Ext("jp2")),
    Mime(Types("image/jpeg"), Ext("jpg", "jpeg")),
    Mime(Types("image/jpm", "video/jpm"), Ext("jpm")),
    Mime(Types("image/jpx"), Ext("jpf")),
    Mime(Types("image/jxl"), Ext("jxl")),
    Mime(Types("image/png"), Ext("png")),
    Mime(Types("image/svg+xml"), Ext("svg")),
    Mime(Types("image/tiff"), Ext("tiff", "tif")),
    Mime(Types("image/vnd.adobe.photoshop", "image/x-psd", "application/photoshop"), Ext("psd")),
    Mime(Types("image/vnd.djvu"), Ext("djvu")),
    Mime(Types("image/vnd.dwg", "image/x-dwg", "application/acad", "application/x-acad", "application/autocad_dwg", "application/dwg", "application/x-dwg", "application/x-autocad", "drawing/dwg"), Ext("dwg")),
    Mime(Types("image/vnd.radiance"), Ext("hdr")),
    Mime(Types("image/webp"), Ext("webp")),
    Mime(Types("image/x-gimp-pat"), Ext("pat")),
    Mime(Types("image/x-gimp-gbr"), Ext("gbr")),
    Mime(Types("image/x-icns"), Ext("icns")),
    Mime(Types("image/x-icon", "image/vnd.microsoft.icon"), Ext("ico")),
    Mime(Types("image/x-xcf"), Ext("xcf")),
    Mime(Types("image/x-xpixmap"), Ext("xpm")),
    Mime(Types("text/calendar"), Ext("ics")),
    Mime(Types("text/css"), Ext("css")),
    Mime(Types("text/csv"), Ext("csv")),
    Mime(Types("text/html"), Ext("html", "htm")),
    Mime(Types("text/javascript"), Ext("js")),
    Mime(Types("text/plain"), Ext("txt")),
    Mime(Types("text/rtf"), Ext("rtf")),
    Mime(Types("video/3gpp", "video/3gp"), Ext("3gp")),
    Mime(Types("video/3gpp2", "video/3g2"), Ext("3g2")),
    Mime(Types("video/mp4"), Ext("mp4")),
    Mime(Types("video/mpeg"), Ext("mpeg")),
    Mime(Types("video/quicktime"), Ext("mov", "mqv")),
    Mime(Types("video/webm"), Ext("webm")),
    Mime(Types("video/x-m4v"), Ext("m4v")),
    Mime(Types("video/x-flv"), Ext("flv")),
    Mime(Types("video/x-matroska"), Ext("mkv")),
    Mime(Types("video/x-ms-asf", "video/asf", "video/x-ms-wmv"), Ext("asf")),
    Mime(Types("video/x-msvideo", "video/avi", "video/msvideo"), Ext("avi")),
)

/**
 * Returns the path unchanged when it already ends with a dot followed by any of the MimeType's
 * officialExtensions; otherwise it appends the MimeType's extension. For a type whose
 * officialExtensions are jpg and jpeg and whose extension is jpg, "scan.jpeg" comes back as is and
 * "scan" becomes "scan.jpg". The comparison is case-sensitive, so "scan.JPG" becomes
 * "scan.JPG.jpg".
 */
fun getPathWithExtension(path: String, mimeType: MimeType?): String {
    // The whole if expression yields a nullable String, and the trailing elvis turns a null result
    // back into the original path. That null arises when the MimeType's extension is null: let is
    // skipped and yields null. So "notes" with such a type comes back as "notes".
    return if (mimeType != null) {
        // Verify the given path ends with one of the mime type's valid extensions
        if (mimeType.officialExtensions.any { path.endsWith(".$it") }) {
            // An empty officialExtensions list makes any() false, so such a type always falls
            // through to the default-extension branch.
            path
        } else {
            // No valid extension present, add the mime type's default extension if it has one.
            mimeType.extension?.let { getPathWithExtension(path, it) }
        }
    } else {
        // With no MimeType there is nothing to check or add, so the path is returned as given.
        path
    } ?: path
}

/**
 * Appends "." plus the extension unless the path already ends with exactly that suffix. ("report",
 * "pdf") gives "report.pdf", and ("report.pdf", "pdf") returns "report.pdf" untouched. The
 * extension must come without its leading dot: ".pdf" would be checked as "..pdf" and turn
 * "report.pdf" into "report.pdf..pdf".
 */
fun getPathWithExtension(path: String, extension: String): String =
    if (!path.endsWith(".$extension")) "$path.$extension" else path
