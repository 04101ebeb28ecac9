// Stand-in for the Tencent Shanhu ad SDK (not served): the app uses AdMetaInfo only as a type
// (fields, parameters, map keys), so this is an empty class with identity equals/hashCode.
package com.tencent.ep.shanhuad.adpublic.models;

public class AdMetaInfo {
}
