/*
 * Callback for lists of study data, with errors passed as message strings.
 */
package view;

import com.project.courses.bean.StudyDataAllBean;

import java.util.List;

public interface StudyDataView {

    void showStudyData(List<StudyDataAllBean> collectBeans);

    void showError(String msg);
}
