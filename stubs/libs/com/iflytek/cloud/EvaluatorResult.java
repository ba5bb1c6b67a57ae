// Stand-in for iFlytek's speech SDK (com.iflytek.cloud.EvaluatorResult): the result text of an
// evaluation.
package com.iflytek.cloud;

public class EvaluatorResult {
    private final String resultString;

    public EvaluatorResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
