package cn.altelio.uboss.search.bean;

/**
 * Mutable holder for one input string. Note that its toString reuses the EventSearchBean label, so
 * log lines do not show this class's name.
 */
public class EventSearchKeywordBean {


    private String inputStr;

    public EventSearchKeywordBean(String inputstr) {
        inputStr = inputstr;
    }

    public String getInputStr() {
        return inputStr;
    }

    public void setInputStr(String inputStr) {
        this.inputStr = inputStr;
    }

    @Override
    public String toString() {
        return "EventSearchBean{" +
                "mInputStr='" + inputStr + '\'' +
                '}';
    }
}
