/*
 * The single call through which Hilt fills EvaluationFragment's injected fields.
 */
package be.garvevel.mobile.modules.results.evaluation;

/**
 * The fragment's Hilt component is cast to this type to inject EvaluationFragment's members.
 */
public interface EvaluationFragment_GeneratedInjector {
    void injectEvaluationFragment(
            EvaluationFragment evaluationFragment
    );
}
