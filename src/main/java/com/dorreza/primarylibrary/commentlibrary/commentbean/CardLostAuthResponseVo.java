/*
 * Response type extending BaseResponseVo that adds one CardsLostVo, read through getCardsLostVo
 * and null when none was set.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.io.Serializable;

public class CardLostAuthResponseVo extends BaseResponseVo implements Serializable {
    private CardsLostVo cardsLostVo;

    public CardsLostVo getCardsLostVo() {
        return cardsLostVo;
    }
}
