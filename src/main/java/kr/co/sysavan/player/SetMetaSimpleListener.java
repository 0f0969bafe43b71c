package kr.co.sysavan.player;

/**
 * Handed to a PlayerApi request; the request's callback holds it.
 */
public interface SetMetaSimpleListener {
}
