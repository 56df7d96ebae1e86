package com.ralnenix.blossom.productdetail.productdetailpage.ui.modalweb

/**
 * What the modal web dialog hands back to the product page (under "modal_web_result" of its back
 * stack entry's saved state, hence Serializable).
 */
sealed interface ModalWebResult : java.io.Serializable {
    /** The page chose the product [productId], a variant the product page switches to. */
    data class SelectProduct(val productId: String) : ModalWebResult
}
