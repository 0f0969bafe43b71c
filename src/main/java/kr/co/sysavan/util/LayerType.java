package kr.co.sysavan.util;

/**
 * getLayerTypeOf maps LAYER_TYPE_NONE and pre-API-11 devices to Unknown.
 */
public enum LayerType {
	Hardware, // View.LAYER_TYPE_HARDWARE(2)
	Sofeware, // View.LAYER_TYPE_SOFTWARE(1)
	Unknown, // Whatever else than above two cases
}
