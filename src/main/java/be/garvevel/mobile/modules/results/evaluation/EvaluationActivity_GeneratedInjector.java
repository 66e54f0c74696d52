/*
 * Declares the single method through which the Hilt component injects dependencies into an
 * EvaluationActivity.
 */
package be.garvevel.mobile.modules.results.evaluation;

public interface EvaluationActivity_GeneratedInjector {
    void injectEvaluationActivity(
            EvaluationActivity evaluationActivity
    );
}
